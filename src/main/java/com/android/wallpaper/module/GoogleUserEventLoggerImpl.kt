/*
 * Logs the picker's user events: customization events go to the themes logger by delegation, and
 * the rotation start is logged here with the app session id.
 */
package com.android.wallpaper.module

import com.android.customization.module.logging.AppSessionIdImpl
import com.android.customization.module.logging.SysUiStatsLoggerFactoryImpl
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.customization.module.logging.ThemesUserEventLoggerImpl

/** The app's event logger: the customization events, and the wallpaper rotation's own. */
class GoogleUserEventLoggerImpl(
    private val themesUserEventLogger: ThemesUserEventLoggerImpl,
    private val sysUiStatsLoggerFactory: SysUiStatsLoggerFactoryImpl,
    val appSessionId: AppSessionIdImpl,
) : ThemesUserEventLogger by themesUserEventLogger, UserEventLogger {
    override fun logRotationStarted() {
        // Inside apply, the built event's own appSessionId shadows this logger's, so the labelled
        // this@ picks the logger's session id.
        SysUiStatsLoggerFactoryImpl.get(ThemesUserEventLoggerImpl.ROTATION_STARTED)
            .apply { appSessionId = this@GoogleUserEventLoggerImpl.appSessionId.id }
            .log()
    }
}
