/*
 * Captures the arguments of the CategoriesScreen overload that takes the loading state and the
 * category list directly instead of a view model. On invoke it repeats that call with the supplied
 * Composer.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import com.google.android.apps.wallpaper.category.binder.GoogleBannerProvider

/** Recomposes the state based [CategoriesScreen] with the captured arguments. */
class CategoriesScreenLambda18 : (Composer, Int) -> Unit {
    @JvmField var isLoading: Boolean = false
    /**
     * Star-projected, so the element type is not checked at this point.
     */
    lateinit var categories: List<*>
    @JvmField var hasDailyWallpaperCategory: Boolean = false
    lateinit var onGoogleBannerClicked: (Boolean) -> Unit
    lateinit var onExploreClicked: () -> Unit
    lateinit var googleBannerProvider: GoogleBannerProvider
    lateinit var curatedPhotosTimeUtil: CuratedPhotosTimeUtil
    lateinit var themesUserEventLogger: ThemesUserEventLogger
    lateinit var modifier: Modifier
    /**
     * Flags stored from the call being repeated. invoke sets the lowest bit with or 1 before
     * passing them through updateChangedFlags, so a stored 4 becomes 5.
     */
    @JvmField var changedFlags: Int = 0

    override fun invoke(composer: Composer, changed: Int) {
        CategoriesScreen(
            isLoading,
            categories,
            hasDailyWallpaperCategory,
            onGoogleBannerClicked,
            onExploreClicked,
            googleBannerProvider,
            curatedPhotosTimeUtil,
            themesUserEventLogger,
            modifier,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
