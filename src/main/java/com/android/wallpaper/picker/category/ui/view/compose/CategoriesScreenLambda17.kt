/*
 * Composes the body of the categories screen: a full-size column padded below the status bar,
 * holding the toolbar and a box. The box shows a centered progress indicator while isLoading is
 * true, and a lazy grid of categories otherwise. The caller assigns the fields before invoke, and
 * every recomposition reads them again. The grid's column count depends on a desktop-UI flag, read
 * once through a Hilt entry point, together with the screen width, or comes from a resource. The
 * grid content is remembered against its inputs, so it is rebuilt only when one of them changes.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.config.Flags
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.category.binder.GoogleBannerProvider
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC
import dagger.hilt.EntryPoints

/** Content of the categories screen: toolbar plus either a loading indicator or the category grid. */
class CategoriesScreenLambda17 : @Composable () -> Unit {
    /**
     * Every lateinit field must be assigned before the first invoke, because reading an unset one
     * throws UninitializedPropertyAccessException.
     */
    lateinit var modifier: Modifier
    lateinit var onExploreClicked: () -> Unit
    @JvmField var isLoading: Boolean = false
    lateinit var categories: List<*>
    lateinit var googleBannerProvider: GoogleBannerProvider
    lateinit var curatedPhotosTimeUtil: CuratedPhotosTimeUtil
    lateinit var themesUserEventLogger: ThemesUserEventLogger
    lateinit var onGoogleBannerClicked: (Boolean) -> Unit

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun invoke() {
        WindowInsets.systemBars.asPaddingValues()
        // Only the top status-bar inset goes on the column. The bottom system-bar inset is added
        // to the grid's content padding, so items can scroll under the navigation bar while the
        // last row still clears it.
        val statusBarsPadding = WindowInsets.statusBars.asPaddingValues()
        Column(
            modifier =
                modifier
                    .fillMaxSize()
                    .padding(top = statusBarsPadding.calculateTopPadding())
                    .semantics { testTagsAsResourceId = true }
        ) {
            // Builds the toolbar content from the title string and the explore callback and calls
            // it at once, so the toolbar sits above the box that fills the remaining height.
            CategoriesTopToolbarContent(stringResource(R.string.wallpaper_title), onExploreClicked, Modifier)()
            Box(modifier = Modifier.fillMaxSize()) {
                if (isLoading) {
                    // This log runs on every recomposition while isLoading stays true, not only on
                    // the first one.
                    Log.d("CategoriesScreen", "CategoriesScreen: showing CircularProgressIndicator")
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                } else {
                    // Desktop UI picks the column count from the screen width, otherwise from resources.
                    val screenWidthDp = LocalConfiguration.current.screenWidthDp
                    val context = LocalContext.current
                    // Has no keys, so the flags provider is queried once for as long as this call
                    // stays in the composition, and later width changes do not query it again.
                    val showDesktopUi = remember {
                        (EntryPoints.get(
                                context.applicationContext,
                                DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl::class.java,
                            )
                            .provideFlagsProvider
                            .get() as Flags)
                            .shouldShowDesktopUi(context)
                    }
                    // Recomputed only when screenWidthDp changes. On desktop UI, a width of 819
                    // gives 3 columns and 820 or more gives 4. Otherwise the count comes from the
                    // category_span_count integer resource.
                    val columnCount = remember(screenWidthDp) {
                        if (showDesktopUi) {
                            if (screenWidthDp < 820) 3 else 4
                        } else {
                            context.resources.getInteger(R.integer.category_span_count)
                        }
                    }

                    val edgeSpace = dimensionResource(R.dimen.category_grid_edge_space)
                    val systemBarsPadding = WindowInsets.systemBars.asPaddingValues()
                    val columns = GridCells.Fixed(columnCount)
                    val gridModifier =
                        Modifier.fillMaxSize().testTag("com.google.android.apps.wallpaper:id/category_grid")
                    val topPadding = dimensionResource(R.dimen.category_grid_padding_top)
                    // Horizontal padding is the edge-space dimension on both sides. The bottom is
                    // the system-bar bottom inset plus 16dp, so a 48dp navigation bar gives 64dp
                    // of bottom padding.
                    val contentPadding =
                        PaddingValues(
                            start = edgeSpace,
                            top = topPadding,
                            end = edgeSpace,
                            bottom = systemBarsPadding.calculateBottomPadding() + 16.dp,
                        )
                    // remember returns the same content object until one of these keys changes.
                    // columnCount is a key because CategoriesGridContent receives it, so a width
                    // change that alters the count rebuilds the content.
                    val gridContent =
                        remember(
                            categories,
                            googleBannerProvider,
                            curatedPhotosTimeUtil,
                            themesUserEventLogger,
                            onGoogleBannerClicked,
                            columnCount,
                        ) {
                            CategoriesGridContent(
                                categories,
                                googleBannerProvider,
                                curatedPhotosTimeUtil,
                                themesUserEventLogger,
                                onGoogleBannerClicked,
                                columnCount,
                            )
                        }
                    // Uses a fixed number of columns, with 16dp between rows and between columns,
                    // inside the padding computed above.
                    LazyVerticalGrid(
                        columns = columns,
                        modifier = gridModifier,
                        contentPadding = contentPadding,
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        content = gridContent,
                    )
                }
            }
        }
    }
}
