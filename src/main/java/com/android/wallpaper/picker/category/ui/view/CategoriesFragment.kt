/*
 * Shows the categories screen in a ComposeView. It pulls its collaborators from the app's
 * singleton Hilt component through EntryPoints. Taps come back through two callbacks:
 * onCategoryClicked goes to open, and explore pops the back stack. open branches on the category
 * type and starts another app's activity, the photo picker or the preview activity, or swaps in
 * the wallpapers list fragment.
 */
package com.android.wallpaper.picker.category.ui.view

import android.content.Intent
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
import com.android.wallpaper.model.ImageWallpaperInfo
import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository
import com.android.wallpaper.picker.category.ui.view.compose.CategoriesScreen
import com.android.wallpaper.picker.category.ui.viewmodel.CategoriesViewModel
import com.android.wallpaper.picker.customization.shared.model.CategoryType
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity
import com.android.wallpaper.picker.wallpapers.ui.view.CategoryWallpapersFragment
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import com.google.android.apps.wallpaper.category.binder.GoogleBannerProvider
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory
import dagger.hilt.EntryPoints

/**
 * Hosts the wallpaper categories screen. Its view model comes from the activity's Hilt factory; a
 * tapped category leads where its type says: a category of wallpapers (already selected by the
 * view model) opens its wallpapers, back closes it.
 */
class CategoriesFragment : Fragment() {
    /**
     * Shared with the activity, so every fragment in it that asks for CategoriesViewModel gets the
     * same instance and state.
     */
    private val categoriesViewModel by activityViewModels<CategoriesViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The entry point is looked up on the application context, so the providers below come
        // from the singleton component.
        val component = EntryPoints.get(requireContext().applicationContext, SingletonCImpl::class.java)
        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    Surface(Modifier.fillMaxSize()) {
                        // The providers return Object here, so each is cast to the type the screen
                        // expects.
                        CategoriesScreen(
                            categoriesViewModel,
                            component.googleBannerProvider.get() as GoogleBannerProvider,
                            component.curatedPhotosTimeUtilProvider.get() as CuratedPhotosTimeUtil,
                            component.themesUserEventLoggerImplProvider.get() as ThemesUserEventLogger,
                            onCategoryClicked = { category, type -> open(category, type) },
                            onExploreClicked = { parentFragmentManager.popBackStack() },
                        )
                    }
                }
            }
        }
    }

    /** Opens a tapped category where its type leads. */
    private fun open(category: CategoryModel, type: CategoryType) {
        // requireActivity throws IllegalStateException if a tap arrives after the fragment has
        // left its activity.
        val activity = requireActivity()
        // Fetched again here because the component from onCreateView is local to that method.
        val component = EntryPoints.get(activity.applicationContext, SingletonCImpl::class.java)
        // The preview screen of one wallpaper.
        val openPreview = { wallpaper: WallpaperModel ->
            WallpaperPreviewActivity.startForWallpaper(
                activity,
                component.persistentWallpaperModelRepositoryProvider.get()
                    as PersistentWallpaperModelRepository,
                wallpaper,
            )
        }
        // A category of another app does nothing when its resolve info or activity info is null. A
        // curated category opens a preview only when it holds exactly one wallpaper model;
        // singleOrNull skips zero or several. Any other type replaces this fragment in its
        // container with the wallpapers list, and back returns to the categories.
        when (type) {
            // Another app that sets wallpapers: its own screen.
            CategoryType.ThirdPartyCategories ->
                category.thirdPartyCategoryData?.resolveInfo?.activityInfo?.let {
                    // Naming the package and class sends the intent to that one app's activity
                    // rather than to a chooser.
                    startActivity(Intent(Intent.ACTION_SET_WALLPAPER).setClassName(it.packageName, it.name))
                }
            // The user's photos: the picked image, previewed as an image wallpaper.
            CategoryType.MyPhotosCategories ->
                (component.myPhotosStarterImplProvider.get() as MyPhotosStarterImpl)
                    .requestCustomPhotoPicker(activity) { uri ->
                        val factory =
                            component.googleWallpaperModelFactoryProvider.get()
                                as GoogleWallpaperModelFactory
                        // The picked URI becomes an ImageWallpaperInfo, and the factory turns it
                        // into the model that the preview activity takes.
                        openPreview(factory.getWallpaperModel(activity, ImageWallpaperInfo(uri)))
                    }
            // A curated photo comes as a category of that one photo.
            CategoryType.CuratedPhotos ->
                category.collectionCategoryData?.wallpaperModels?.singleOrNull()?.let(openPreview)
            else ->
                parentFragmentManager
                    .beginTransaction()
                    .replace(this@CategoriesFragment.id, CategoryWallpapersFragment())
                    .addToBackStack(null)
                    .commit()
        }
    }
}
