package com.android.wallpaper.picker.category.ui.view.compose

import android.app.PendingIntent
import android.graphics.Point
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.wallpaper.config.Flags
import com.android.wallpaper.picker.category.ui.viewmodel.CategoriesViewModel
import com.android.wallpaper.picker.category.ui.viewmodel.PhotosViewModel
import com.android.wallpaper.picker.category.ui.viewmodel.SectionViewModel
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel
import com.android.wallpaper.picker.customization.shared.model.CategoryType
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.util.CuratedPhotosTimeUtil
import com.android.wallpaper.util.SizeCalculator
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.category.binder.GoogleBannerProvider
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC
import dagger.hilt.EntryPoints

/**
 * The categories screen of [viewModel]. A tapped category goes to [onCategoryClicked] with its
 * type; the user's photos are refreshed each time the screen resumes.
 */
@Composable
fun CategoriesScreen(
    viewModel: CategoriesViewModel,
    googleBannerProvider: GoogleBannerProvider,
    curatedPhotosTimeUtil: CuratedPhotosTimeUtil,
    themesUserEventLogger: ThemesUserEventLogger,
    onCategoryClicked: (CategoryModel, CategoryType) -> Unit,
    onExploreClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle(initialValue = true)
    val sections by viewModel.sections.collectAsStateWithLifecycle(initialValue = emptyList())
    val hasDailyWallpaperCategory by
        viewModel.hasDailyWallpaperCategory.collectAsStateWithLifecycle(initialValue = false)
    val currentOnCategoryClicked by rememberUpdatedState(onCategoryClicked)
    LaunchedEffect(viewModel) {
        viewModel.navigationEvents.collect { (category, type) ->
            currentOnCategoryClicked(category, type)
        }
    }
    // Refreshes the photos of the "My photos" category in the background.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.myPhotosInteractor.updateMyPhotos() }
    CategoriesScreen(
        isLoading,
        sections,
        hasDailyWallpaperCategory,
        onGoogleBannerClicked = { isDismissed ->
            // Writes the dismissal state straight into the repository's backing value.
            viewModel.curatedPhotosInteractor.googleWallpaperCategoryRepository._dismissBanner.value =
                isDismissed
        },
        onExploreClicked,
        googleBannerProvider,
        curatedPhotosTimeUtil,
        themesUserEventLogger,
        modifier,
    )
}

/** Content of the categories screen: toolbar plus either a loading indicator or the category grid. */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CategoriesScreen(
    isLoading: Boolean,
    categories: List<SectionViewModel>,
    hasDailyWallpaperCategory: Boolean,
    onGoogleBannerClicked: (Boolean) -> Unit,
    onExploreClicked: () -> Unit,
    googleBannerProvider: GoogleBannerProvider,
    curatedPhotosTimeUtil: CuratedPhotosTimeUtil,
    themesUserEventLogger: ThemesUserEventLogger,
    modifier: Modifier = Modifier,
) {
    Surface(color = MaterialTheme.colorScheme.surface) {
        val statusBarsPadding = WindowInsets.statusBars.asPaddingValues()
        // The top padding equals the status bar height, so the toolbar is not drawn under it. The
        // bottom inset is applied later, in the grid's content padding.
        Column(
            modifier =
                modifier
                    .fillMaxSize()
                    .padding(top = statusBarsPadding.calculateTopPadding())
                    .semantics { testTagsAsResourceId = true }
        ) {
            CategoriesTopToolbar(stringResource(R.string.wallpaper_title), onExploreClicked)
            Box(modifier = Modifier.fillMaxSize()) {
                // While loading, only the centered spinner is composed and the grid is not built
                // at all.
                if (isLoading) {
                    Log.d("CategoriesScreen", "CategoriesScreen: showing CircularProgressIndicator")
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                } else {
                    // Desktop UI picks the column count from the screen width, otherwise from resources.
                    val screenWidthDp = LocalConfiguration.current.screenWidthDp
                    val context = LocalContext.current
                    // remember has no keys, so the flag is read once while this stays in
                    // composition. A later flag change is not seen until the screen leaves and
                    // re-enters composition.
                    val showDesktopUi = remember {
                        (EntryPoints.get(
                                context.applicationContext,
                                DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl::class.java,
                            )
                            .provideFlagsProvider
                            .get() as Flags)
                            .shouldShowDesktopUi(context)
                    }
                    // Keyed only on screenWidthDp, so rotation or a window resize recomputes the
                    // count. A configuration change that leaves the width unchanged keeps the
                    // earlier count.
                    val columnCount = remember(screenWidthDp) {
                        if (showDesktopUi) {
                            // For example, 600dp gives 3 columns, and 820dp or wider gives 4.
                            if (screenWidthDp < 820) 3 else 4
                        } else {
                            // The count comes from resources, so it can vary with configuration
                            // qualifiers.
                            context.resources.getInteger(R.integer.category_span_count)
                        }
                    }

                    val edgeSpace = dimensionResource(R.dimen.category_grid_edge_space)
                    val systemBarsPadding = WindowInsets.systemBars.asPaddingValues()
                    val columns = GridCells.Fixed(columnCount)
                    // The column above sets testTagsAsResourceId, so this tag is exposed as a
                    // resource id to UI Automator.
                    val gridModifier =
                        Modifier.fillMaxSize().testTag("com.google.android.apps.wallpaper:id/category_grid")
                    val topPadding = dimensionResource(R.dimen.category_grid_padding_top)
                    // The bottom padding is the system bar inset plus 16dp, so the last row
                    // scrolls clear of the navigation bar. For example, a 48dp inset gives 64dp.
                    val contentPadding =
                        PaddingValues(
                            start = edgeSpace,
                            top = topPadding,
                            end = edgeSpace,
                            bottom = systemBarsPadding.calculateBottomPadding() + 16.dp,
                        )
                    // The 16dp gaps sit between rows and columns, on top of edgeSpace at both
                    // sides.
                    LazyVerticalGrid(
                        columns = columns,
                        modifier = gridModifier,
                        contentPadding = contentPadding,
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // One span instance is shared by every item added in this call.
                        val span = CategoriesGridItemSpan()
                        // Adds one grid item per entry, so an empty list adds nothing. Span,
                        // content type and content all index into the same list, so they stay
                        // aligned. The photos section always fills its line.
                        items(
                            count = categories.size,
                            span = { index ->
                                val section = categories[index]
                                if (section is PhotosViewModel) GridItemSpan(maxLineSpan)
                                else span(this, section)
                            },
                            contentType = { index -> categories[index] is PhotosViewModel },
                        ) { index ->
                            val section = categories[index]
                            if (section is PhotosViewModel) {
                                PhotosSection(
                                    model = section,
                                    googleBannerProvider = googleBannerProvider,
                                    curatedPhotosTimeUtil = curatedPhotosTimeUtil,
                                    userEventLogger = themesUserEventLogger,
                                    onSignInBannerDismissed = onGoogleBannerClicked,
                                    spanCount = columnCount,
                                )
                            } else {
                                CategorySection(model = section)
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The top tool bar of the categories screen: the back button and the title. */
@Composable
fun CategoriesTopToolbar(title: String, navigateBack: () -> Unit, modifier: Modifier = Modifier) {
    val colorScheme = MaterialTheme.colorScheme
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = navigateBack) {
            // The content description gives screen readers a label for the icon. Without it, the
            // icon would be treated as decorative.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_nav_back_24dp),
                contentDescription =
                    stringResource(R.string.bottom_action_bar_back),
                tint = colorScheme.onSurfaceVariant,
            )
        }
        Text(
            text = title,
            modifier = Modifier.semantics { heading() },
            color = colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

/** A section of category tiles, sharing the width of its grid item. */
@Composable
fun CategorySection(model: SectionViewModel, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        model.tileViewModels.forEach { tile ->
            CategoryTile(tile, Point(1, 1), true, Modifier.weight(1f))
        }
    }
}

/**
 * A tile with its image and, when it shows one, its title. With [tileSizeMatchesParent] the tile
 * is as wide as its parent, in the shape of [tileSize]; otherwise [tileSize] is its size in pixels.
 */
@Composable
fun CategoryTile(
    model: TileViewModel,
    tileSize: Point,
    tileSizeMatchesParent: Boolean,
    modifier: Modifier = Modifier,
) {
    val sizeModifier =
        if (tileSizeMatchesParent) {
            Modifier.fillMaxWidth().aspectRatio(tileSize.x.toFloat() / tileSize.y)
        } else {
            with(LocalDensity.current) { Modifier.size(tileSize.x.toDp(), tileSize.y.toDp()) }
        }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Card(
            // onClicked is nullable, so a tile without a handler ignores the click.
            onClick = { model.onTileClicked?.invoke() },
            modifier = sizeModifier.semantics { contentDescription = model.contentDescription },
            shape = RoundedCornerShape(dimensionResource(R.dimen.grid_item_all_radius_small)),
        ) {
            TileImageView(model = model, modifier = Modifier.fillMaxSize())
        }
        if (model.showTitle) {
            Text(
                text = model.title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleSmall,
            )
        }
    }
}

/** The image of a tile: its thumbnail, its drawable, or a plain colour. */
@Composable
fun TileImageView(model: TileViewModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    AndroidView(
        factory = { viewContext ->
            // CENTER_CROP keeps the aspect ratio, fills the bounds and crops whatever overflows.
            val imageView = ImageView(viewContext)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            imageView
        },
        modifier = modifier,
        onRelease = TileImageClearAction().also { it.context = context },
        update = TileImageLoaderAction(model, context),
    )
}

/**
 * The section of the user's photos: its title, which opens them, the sign-in banner while the
 * Photos app asks for it, and a row of photo tiles, each a [spanCount]th of the screen wide.
 */
@Composable
fun PhotosSection(
    model: PhotosViewModel,
    googleBannerProvider: GoogleBannerProvider,
    curatedPhotosTimeUtil: CuratedPhotosTimeUtil,
    userEventLogger: ThemesUserEventLogger,
    onSignInBannerDismissed: (Boolean) -> Unit,
    spanCount: Int,
    modifier: Modifier = Modifier,
) {
    val windowWidthPx = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }
    val edgeSpacePx = with(LocalDensity.current) { dimensionResource(R.dimen.category_grid_edge_space).roundToPx() }
    val tileSize = SizeCalculator.getSquareTileSize(spanCount, windowWidthPx, 0, edgeSpacePx)
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(R.string.my_photos_category_title),
            modifier =
                Modifier.semantics { heading() }
                    // A null onSectionClicked makes the click do nothing.
                    .clickable(enabled = model.onSectionClicked != null) {
                        model.onSectionClicked?.invoke()
                    },
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
        if (model.showSignInBanner) {
            SignInBannerCompose(
                googleBannerProvider,
                model.pendingIntent,
                { onSignInBannerDismissed(true) },
            )
        }
        // With no key given, items are identified by their position in tileViewModels.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            items(count = model.tileViewModels.size, key = null) { index ->
                CategoryTile(model.tileViewModels[index], tileSize, false)
            }
        }
    }
    // Logs how long the photos took to show since their fetch started.
    LaunchedEffect(model.tileViewModels) {
        if (model.tileViewModels.isNotEmpty()) {
            userEventLogger.logCuratedPhotosRendered(
                System.currentTimeMillis() - curatedPhotosTimeUtil.startTime,
                true,
            )
        }
    }
}

/**
 * The banner that asks the user to sign in to the Photos app: signing in sends [pendingIntent],
 * dismissing calls [onSignInBannerDismissed].
 */
@Composable
fun SignInBannerCompose(
    provider: GoogleBannerProvider,
    pendingIntent: PendingIntent?,
    onSignInBannerDismissed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = stringResource(R.string.photos_sign_in_banner_title),
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(R.string.photos_sign_in_banner_message),
                style = MaterialTheme.typography.bodyMedium,
            )
            Row(modifier = Modifier.align(Alignment.End)) {
                TextButton(onClick = onSignInBannerDismissed) {
                    Text(stringResource(R.string.photos_sign_in_banner_dismiss))
                }
                TextButton(
                    onClick = { pendingIntent?.send(provider.context, 0, null) },
                    enabled = pendingIntent != null,
                ) {
                    Text(stringResource(R.string.photos_sign_in_banner_sign_in))
                }
            }
        }
    }
}
