/*
 * Turns the categories view model into a screen. The outer composable collects the view model's
 * flows as lifecycle-aware state, passes each navigation event to the click callback, and hands
 * plain values to the inner composable, which draws them inside a surface. Each grid index becomes
 * either the photos section, with its sign-in banner and a horizontal row of fixed-size photo
 * tiles, or a row of weighted category tiles padded out to the grid's columns. Each tile draws its
 * image in an Android ImageView, and separate actions load and clear that image. The photos
 * section logs its render time against the start time in the shared CuratedPhotosTimeUtil, which
 * LoadingAnimationAdapter sets when it is created.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import android.app.PendingIntent
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.customization.module.logging.ThemesUserEventLogger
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
    // Until each flow emits, the screen uses these initial values: loading true, no sections and
    // no daily category. Collection pauses while the lifecycle is below STARTED.
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle(initialValue = true)
    val sections by viewModel.sections.collectAsStateWithLifecycle(initialValue = emptyList())
    val hasDailyWallpaperCategory by
        viewModel.hasDailyWallpaperCategory.collectAsStateWithLifecycle(initialValue = false)
    // The collector below runs for as long as the view model stays the same, so it reads the
    // latest callback through this state instead of restarting each time the caller passes a new
    // lambda.
    val currentOnCategoryClicked by rememberUpdatedState(onCategoryClicked)
    // Keyed on the view model, so collection restarts only when a different view model arrives.
    // Each event is split into its category and its type.
    LaunchedEffect(viewModel) {
        viewModel.navigationEvents.collect { (category, type) ->
            currentOnCategoryClicked(category, type)
        }
    }
    // The action reaches the view model through its captured field. LifecycleEventEffect runs it
    // on every ON_RESUME, including the first one.
    LifecycleEventEffect(
        Lifecycle.Event.ON_RESUME,
        onEvent = CategoriesScreenLambda12(2).also { it.captured = viewModel },
    )
    // A banner click writes the banner's own value straight into the repository's dismiss-banner
    // state flow. The other arguments pass through unchanged.
    CategoriesScreen(
        isLoading,
        sections,
        hasDailyWallpaperCategory,
        onGoogleBannerClicked = { isDismissed ->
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
        // The content object is filled in field by field and only then invoked, so every value it
        // reads has to be set before the trailing call.
        CategoriesScreenLambda17()
            .also {
                it.modifier = modifier
                it.onExploreClicked = onExploreClicked
                it.isLoading = isLoading
                it.categories = categories
                it.googleBannerProvider = googleBannerProvider
                it.curatedPhotosTimeUtil = curatedPhotosTimeUtil
                it.themesUserEventLogger = themesUserEventLogger
                it.onGoogleBannerClicked = onGoogleBannerClicked
            }()
    }
}

/** The span of the grid item at an index: the section's own span ([CategoriesGridItemSpan]). */
class CategoriesScreenGridItems3(
    private val span: CategoriesGridItemSpan,
    private val categoryViewModelList: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The cast expects every item to be a SectionViewModel. PhotosViewModel extends
     * SectionViewModel, so the photos section gets its span from the same function.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, categoryViewModelList[index] as SectionViewModel)
}

/** The content type of the item at an index of a grid ([actionType] 1) or row (0): none given. */
class PhotosSectionItemsIndexed2(private val actionType: Int, private val items: List<Any?>) :
    (Int) -> Any? {
    /**
     * Every index gets null, so the lazy layout treats all items as one default content type.
     */
    override fun invoke(index: Int): Any? = null
}

/**
 * The grid item at an index: the photos section, or a category section laid over the grid's
 * [spanCount] columns.
 */
fun CategoriesScreenGridItems5(
    categoryViewModelList: List<Any?>,
    googleBannerProvider: GoogleBannerProvider,
    curatedPhotosTimeUtil: CuratedPhotosTimeUtil,
    userEventLogger: ThemesUserEventLogger,
    onSignInBannerDismissed: (Boolean) -> Unit,
    spanCount: Int,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val section = categoryViewModelList[index]
    if (section is PhotosViewModel) {
        // The photos case must be checked first: a PhotosViewModel is also a SectionViewModel and
        // would otherwise reach the plain-section branch.
        PhotosSectionContent(
            section,
            googleBannerProvider,
            curatedPhotosTimeUtil,
            userEventLogger,
            onSignInBannerDismissed,
            Modifier,
        )()
    } else {
        // Any item that is not the photos section must be a SectionViewModel, or this cast throws
        // ClassCastException.
        CategorySectionContent(section as SectionViewModel, Modifier, spanCount)()
    }
}

/** The top tool bar of the categories screen: the back button and the title. */
@Composable
fun CategoriesTopToolbar(title: String, navigateBack: () -> Unit, modifier: Modifier = Modifier) {
    // The colour scheme is read once so that the back icon and the title share it.
    val colorScheme = MaterialTheme.colorScheme
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back icon is drawn with the scheme read above, and a tap calls navigateBack.
        IconButton(onClick = navigateBack, content = { CategoriesTopToolbarBackIcon(colorScheme)() })
        // Heading semantics let screen readers jump straight to the title.
        Text(
            text = title,
            modifier = Modifier.semantics { heading() },
            color = colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

/**
 * A section of category tiles, sharing the width of its grid item. A section laid over the whole
 * line of a grid of [sectionType] columns gives each tile one column.
 */
@Composable
fun CategorySection(model: SectionViewModel, modifier: Modifier = Modifier, sectionType: Int) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Each tile gets weight 1 and the shape Point(1, 1), so tiles are square and split the
        // row's width equally after the 16 dp gaps.
        model.tileViewModels.forEach { tile ->
            CategoryTile(tile, Point(1, 1), true, Modifier.weight(1f))
        }
        // For example, with sectionType 3, columnCount 2 and two tiles, freeColumns is 1, so a
        // spacer of weight 1 keeps each tile a third wide, as in a full row. With columnCount 1,
        // freeColumns is 0 and a single tile fills the row. With more tiles than sectionType, the
        // value is negative and no spacer is added.
        val freeColumns = if (model.columnCount > 1) sectionType - model.tileViewModels.size else 0
        if (freeColumns > 0) Spacer(Modifier.weight(freeColumns.toFloat()))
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
            // The width follows the parent and the height follows the x:y ratio, so Point(1, 1)
            // gives a square.
            Modifier.fillMaxWidth().aspectRatio(tileSize.x.toFloat() / tileSize.y)
        } else {
            // Pixels are converted to dp at the current density. For example, 300 px at density
            // 2.0 becomes 150 dp.
            with(LocalDensity.current) { Modifier.size(tileSize.x.toDp(), tileSize.y.toDp()) }
        }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The click action gets the tile through its captured field. The content description sits
        // on the card because the ImageView inside is marked not important for accessibility.
        Card(
            onClick = CategoriesScreenLambda12(0).also { it.captured = model },
            modifier = sizeModifier.semantics { contentDescription = model.contentDescription },
            shape = RoundedCornerShape(dimensionResource(R.dimen.grid_item_all_radius_small)),
        ) {
            // The image fills the whole card, so the card's rounded shape frames it.
            TileImageViewContent(model, Modifier.fillMaxSize())()
        }
        // The title sits 8 dp below the card and appears only when the model asks for it.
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
    // The context is read here, during composition, because onRelease and update run outside
    // composition, where composition locals cannot be read.
    val context = LocalContext.current
    // The factory builds the ImageView once. Update runs after it and on each recomposition with
    // the current model, and onRelease runs when the view leaves the composition.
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
 * Photos app asks for it, and a row of photo tiles, each a column of the categories grid wide.
 */
@Composable
fun PhotosSection(
    model: PhotosViewModel,
    googleBannerProvider: GoogleBannerProvider,
    curatedPhotosTimeUtil: CuratedPhotosTimeUtil,
    userEventLogger: ThemesUserEventLogger,
    onSignInBannerDismissed: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The tile size comes from the same span count and edge space as the category grid, in pixels,
    // because CategoryTile takes a fixed pixel size when tileSizeMatchesParent is false.
    val spanCount = integerResource(R.integer.category_span_count)
    // The window width in dp is converted to whole pixels. For example, 411 dp at density 2.625 is
    // 1078.875, which rounds to 1079 px.
    val windowWidthPx = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }
    val edgeSpacePx = with(LocalDensity.current) { dimensionResource(R.dimen.category_grid_edge_space).roundToPx() }
    val tileSize = SizeCalculator.getSquareTileSize(spanCount, windowWidthPx, 0, edgeSpacePx)
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The title is clickable only when the model supplies onSectionClicked; with null it is
        // drawn as plain text.
        Text(
            text = stringResource(R.string.my_photos_category_title),
            modifier =
                Modifier.semantics { heading() }
                    .clickable(
                        enabled = model.onSectionClicked != null,
                        onClick = PhotosSectionClickAction(0).also { it.model = model },
                    ),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium,
        )
        // The banner receives the pending intent, which may be null, and a dismiss action that
        // holds onSignInBannerDismissed in its captured field.
        if (model.showSignInBanner) {
            SignInBannerContent(
                googleBannerProvider,
                model.pendingIntent,
                CategoriesScreenLambda12(1).also { it.captured = onSignInBannerDismissed },
                Modifier,
                0,
            )()
        }
        // The row scrolls horizontally. With a null key, items are identified by position, and
        // each tile keeps the fixed pixel size computed above.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            items(count = model.tileViewModels.size, key = null) { index ->
                CategoryTile(model.tileViewModels[index], tileSize, false)
            }
        }
    }
    // Logs how long the photos took to show since their fetch started.
    LaunchedEffect(model.tileViewModels) {
        // The effect reruns whenever the tile list changes. An empty list logs nothing, and each
        // later non-empty list logs the time elapsed since startTime.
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
            // Both buttons sit at the end edge, with dismiss placed before sign-in.
            Row(modifier = Modifier.align(Alignment.End)) {
                TextButton(onClick = onSignInBannerDismissed) {
                    Text(stringResource(R.string.photos_sign_in_banner_dismiss))
                }
                // Without a pending intent the button is disabled. Otherwise it sends the intent
                // with the provider's context, code 0 and no fill-in intent.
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
