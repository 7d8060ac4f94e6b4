/*
 * Holds late-assigned dependencies that the promotion tile collector reads; each must be assigned
 * before tiles are built, or reading it throws.
 */
package com.android.wallpaper.picker.customization.data.content

import android.content.Context
import android.content.pm.PackageManager
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.config.Flags

class GooglePromotionUtil {
    lateinit var appContext: Context
    lateinit var flags: Flags
    lateinit var packageManager: PackageManager
    lateinit var logger: ThemesUserEventLogger
    lateinit var promotionTileViewModelList: PromotionTileViewModelFlow
}
