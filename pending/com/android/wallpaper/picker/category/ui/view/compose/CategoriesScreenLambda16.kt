/*
 * Stores the arguments of the view-model based CategoriesScreen call and repeats that call with
 * the Composer given to invoke, so the screen can be recomposed later with the same inputs. Every
 * lateinit field must be set before invoke, since reading an unset one throws
 * UninitializedPropertyAccessException.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.picker.category.ui.viewmodel.CategoriesViewModel
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import com.google.android.apps.wallpaper.category.binder.GoogleBannerProvider

/** Recomposes the view-model based [CategoriesScreen] with the captured arguments. */
class CategoriesScreenLambda16 : (Composer, Int) -> Unit {
    lateinit var viewModel: CategoriesViewModel
    lateinit var googleBannerProvider: GoogleBannerProvider
    lateinit var curatedPhotosTimeUtil: CuratedPhotosTimeUtil
    lateinit var themesUserEventLogger: ThemesUserEventLogger
    /**
     * Both parameters are untyped, so this callback is passed to CategoriesScreen without any type
     * check here.
     */
    lateinit var onCategoryClicked: (Any?, Any?) -> Unit
    lateinit var onExploreClicked: () -> Unit
    lateinit var modifier: Modifier.Companion

    override fun invoke(composer: Composer, changed: Int) {
        CategoriesScreen(
            viewModel,
            googleBannerProvider,
            curatedPhotosTimeUtil,
            themesUserEventLogger,
            onCategoryClicked,
            onExploreClicked,
            modifier,
            composer,
            updateChangedFlags(1),
        )
    }
}
