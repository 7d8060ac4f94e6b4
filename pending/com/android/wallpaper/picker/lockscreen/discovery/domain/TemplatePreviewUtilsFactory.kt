/*
 * Creates a new PreviewUtils for the lock screen on each call, using the generator's application
 * context and a preview provider authority read from string resources.
 */
package com.android.wallpaper.picker.lockscreen.discovery.domain

import com.android.wallpaper.model.Screen
import com.android.wallpaper.util.PreviewUtils
import com.google.android.apps.wallpaper.R

internal class TemplatePreviewUtilsFactory(private val generator: TemplatePreviewScreenshotGenerator) :
    () -> PreviewUtils {
    override fun invoke(): PreviewUtils =
        PreviewUtils(
            generator.appContext,
            authority =
                generator.appContext.getString(
                    R.string.lock_screen_preview_provider_authority
                ),
            screen = Screen.LOCK_SCREEN,
        )
}
