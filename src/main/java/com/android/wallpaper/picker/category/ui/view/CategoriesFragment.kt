package com.android.wallpaper.picker.category.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.picker.category.ui.view.compose.CategoriesScreen
import com.android.wallpaper.picker.category.ui.viewmodel.CategoriesViewModel
import com.android.wallpaper.picker.wallpapers.ui.view.CategoryWallpapersFragment
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import com.google.android.apps.wallpaper.category.binder.GoogleBannerProvider
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints

/**
 * Hosts the wallpaper categories screen. Its view model comes from the activity's Hilt factory; a
 * tapped category (already selected by the view model) opens its wallpapers, back closes it.
 */
class CategoriesFragment : Fragment() {
    private val categoriesViewModel by activityViewModels<CategoriesViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val component = EntryPoints.get(requireContext().applicationContext, SingletonCImpl::class.java)
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    Surface(Modifier.fillMaxSize()) {
                        CategoriesScreen(
                            categoriesViewModel,
                            component.googleBannerProvider.get() as GoogleBannerProvider,
                            component.curatedPhotosTimeUtilProvider.get() as CuratedPhotosTimeUtil,
                            component.themesUserEventLoggerImplProvider.get() as ThemesUserEventLogger,
                            onCategoryClicked = { _, _ ->
                                parentFragmentManager
                                    .beginTransaction()
                                    .replace(this@CategoriesFragment.id, CategoryWallpapersFragment())
                                    .addToBackStack(null)
                                    .commit()
                            },
                            onExploreClicked = { parentFragmentManager.popBackStack() },
                        )
                    }
                }
            }
        }
    }
}
