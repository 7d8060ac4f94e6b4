/*
 * Renders one category's wallpaper screen in Compose: a toolbar with a back button and an optional
 * rotation-settings button, a grid of thumbnail cards below it, and an alert dialog shown whenever
 * the caller passes shouldShowDialog. WallpapersScreenContent picks the column count from the
 * screen width and the grid padding from resources, then hands everything to
 * WallpapersScreenMainContent. Each grid cell is a ThumbnailCard, which stacks an ImageView-backed
 * thumbnail, at most one badge, a loading spinner and an edit button. Dialog visibility is owned
 * outside these composables; its buttons and dismissal report back through the view model's
 * onCancelRotationDialog. HorizontalGridSection and SecondaryHeader are separate building blocks
 * for a two-row sideways-scrolling section and its heading.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import android.widget.ImageView
import android.app.Activity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.android.compose.ui.graphics.painter.rememberDrawablePainter
import com.android.wallpaper.config.Flags
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersItemViewModel.ThumbnailsViewModelCategory
import com.android.wallpaper.util.ResourceUtils
import com.android.wallpaper.util.SizeCalculator
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch

/** Displays the wallpapers screen content. */
@Composable
fun WallpapersScreenContent(
    wallpapersScreenViewModel: CategoryWallpapersContentViewModel,
    shouldShowDialog: Boolean,
    isDialogOptionEnabled: Boolean,
    dialogMessageRes: Int,
    onDialogConfirmed: () -> Unit,
    modifier: Modifier = Modifier,
    currentFilter: Int = 0,
) {
    // Horizontal padding of the wallpaper grid.
    val gridItemStart = dimensionResource(R.dimen.grid_item_start)
    // Screens narrower than 820dp get three columns and wider ones get five; for example, a
    // 411dp-wide phone uses 3 and a 1280dp-wide tablet uses 5.
    val columnCount = if (LocalConfiguration.current.screenWidthDp < 820) 3 else 5

    // Material3 here has no inset focus ring ripple configuration to provide, so the content keeps
    // the default ripple.
    WallpapersScreenMainContent(
        wallpapersScreenViewModel,
        shouldShowDialog,
        isDialogOptionEnabled,
        dialogMessageRes,
        onDialogConfirmed,
        columnCount,
        gridItemStart,
        modifier,
        currentFilter,
    )
}

/**
 * Lays out the toolbar and grid and overlays the dialog; columnCount and gridItemStart come in as
 * parameters, so the layout values are worked out by the caller rather than here.
 */
@Composable
fun WallpapersScreenMainContent(
    wallpapersScreenViewModel: CategoryWallpapersContentViewModel,
    shouldShowDialog: Boolean,
    isDialogOptionEnabled: Boolean,
    dialogMessageRes: Int,
    onDialogConfirmed: () -> Unit,
    columnCount: Int,
    gridItemStart: Dp,
    modifier: Modifier = Modifier,
    currentFilter: Int = 0,
) {
    // The scope is tied to this composable, so a confirm action launched from the dialog is
    // cancelled if the screen leaves composition before it runs.
    val coroutineScope = rememberCoroutineScope()
    // Cards receive the inverse of this flag as isLoading, so while it stays true no card in the
    // main grid shows its spinner.
    val isPreviewEnabled = remember { mutableStateOf(true) }

    // Keep the content below the status bar and above the system bars.
    val statusBarsTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // The bottom inset uses all system bars rather than only the navigation bar, so any bottom
    // system bar is kept clear.
    val systemBarsBottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()

    // The fixed content description set below lets tests and accessibility tools find this column
    // by a known string.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            modifier
                .fillMaxSize()
                .padding(top = statusBarsTop, bottom = systemBarsBottom)
                .semantics { contentDescription = "WallpapersScreenContent" },
    ) {
        // A missing title becomes an empty string; the settings button does not show the dialog
        // itself but asks the view model to, and the dialog only appears once the caller passes
        // shouldShowDialog = true.
        TopToolbar(
            wallpapersScreenViewModel.title.orEmpty(),
            wallpapersScreenViewModel.rotationEnabled,
            { wallpapersScreenViewModel.onShowRotationDialog(true) },
        )
        // The fixed columns share the width equally after the horizontal gridItemStart padding and
        // the 16dp content padding on every side are taken off.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columnCount),
            modifier = Modifier.fillMaxSize().padding(horizontal = gridItemStart),
            contentPadding = PaddingValues(16.dp),
        ) {
            // Only thumbnail items are kept; any other item type in wallpaperItems is dropped from
            // the grid.
            val itemThumbnails =
                wallpapersScreenViewModel.wallpaperItems.filterIsInstance<ThumbnailsViewModelCategory>()
            // Each thumbnail gets its own item call with no key, so cells are keyed by position
            // and a reordered list reuses cells by index.
            itemThumbnails.forEach { item ->
                item {
                    ThumbnailCard(
                        item,
                        wallpapersScreenViewModel,
                        Modifier,
                        !isPreviewEnabled.value,
                    )
                }
            }
        }
    }

    // The dialog is declared outside the Column, so it sits above the whole screen, and whether it
    // shows depends entirely on shouldShowDialog.
    if (shouldShowDialog) {
        // Tapping outside or pressing back only cancels; onDialogConfirmed is never called on this
        // path.
        AlertDialog(
            onDismissRequest = { wallpapersScreenViewModel.onCancelRotationDialog() },
            confirmButton = {
                TextButton(
                    onClick = {
                        coroutineScope.launch {
                            // With the option disabled, OK only closes the dialog; with it
                            // enabled, the confirm callback runs first and the cancel call
                            // follows.
                            if (isDialogOptionEnabled) {
                                onDialogConfirmed()
                            }
                            // Runs on both paths, so pressing OK always ends by closing the dialog
                            // through the view model.
                            wallpapersScreenViewModel.onCancelRotationDialog()
                        }
                    }
                ) {
                    Text(
                        text = stringResource(android.R.string.ok),
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            },
            dismissButton = {
                if (isDialogOptionEnabled) {
                    // The cancel button exists only while the option is enabled; otherwise OK is
                    // the only button.
                    TextButton(onClick = { wallpapersScreenViewModel.onCancelRotationDialog() }) {
                        Text(
                            text = stringResource(android.R.string.cancel),
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                }
            },
            title = { Text(text = stringResource(android.R.string.dialog_alert_title)) },
            text = {
                Column {
                    // The message resource is formatted with the category title as its argument,
                    // or an empty string when there is no title.
                    Text(
                        text = stringResource(dialogMessageRes, wallpapersScreenViewModel.title.orEmpty()),
                        modifier = modifier,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // A spinner while the rotation starts, else the Wi-Fi only option.
                    WallpapersScreenContentLambda8()
                        .also {
                            // The helper is configured through its properties and then invoked
                            // straight away; isCentered is true exactly when isDialogOptionEnabled
                            // is false.
                            it.isCentered = !isDialogOptionEnabled
                            it.modifier = Modifier
                            it.currentFilter = currentFilter
                            it.viewModel = wallpapersScreenViewModel
                        }()
                }
            },
            shape = RoundedCornerShape(24.dp),
            textContentColor = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * Lays out a row with the back button, a title taking the remaining width, and a settings button
 * that appears only when rotation is enabled.
 */
@Composable
fun TopToolbar(
    title: String,
    isRotationEnabled: Boolean,
    onShowRotationDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no back dispatcher the back button does nothing.
    val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    // Read once so the button container, icon tints and title color all come from the same scheme.
    val colorScheme = MaterialTheme.colorScheme
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box adds 4dp above and below and 16dp after the 40dp button; with the 12dp spacer
        // below, the title starts 28dp after the button.
        Box(modifier = Modifier.padding(vertical = 4.dp).padding(end = 16.dp)) {
            // Only the container color is overridden, so the back button gets a
            // surfaceContainerHighest background while its other colors keep their defaults.
            IconButton(
                onClick = { backDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() },
                modifier = Modifier.size(40.dp),
                colors =
                    IconButtonDefaults.iconButtonColors()
                        .copy(containerColor = colorScheme.surfaceContainerHighest),
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription =
                        stringResource(androidx.appcompat.R.string.abc_action_bar_up_description),
                    tint = colorScheme.onSurface,
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // The weight makes the title take all remaining width, which pushes the settings button to
        // the end of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = colorScheme.onSurface,
            fontSize = 20.sp,
        )
        if (isRotationEnabled) {
            // The click goes back to the caller; in WallpapersScreenMainContent that asks the view
            // model to show the rotation dialog.
            IconButton(onClick = { onShowRotationDialog() }) {
                Icon(
                    imageVector = Icons.Filled.Settings,
                    contentDescription = null,
                    tint = colorScheme.onSurface,
                )
            }
        }
    }
}

/**
 * In the clickable case the label sits in a full-width transparent Surface, so the whole row is
 * the touch target; the non-clickable case is a plain label and never shows the arrow, even when
 * showArrow is true.
 */
@Composable
fun SecondaryHeader(
    title: String,
    showArrow: Boolean,
    isClickable: Boolean,
    onClick: () -> Unit,
    startPadding: Dp,
    modifier: Modifier = Modifier,
) {
    if (isClickable) {
        Surface(
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            color = Color.Transparent,
        ) {
            Row(
                modifier = Modifier.padding(start = startPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight lets the label fill the row up to the arrow, so the arrow always sits
                // at the end.
                SectionLabel(title, Modifier.weight(1f))
                if (showArrow) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                    )
                }
            }
        }
    } else {
        // Here the caller's modifier goes on the label directly, while in the clickable branch it
        // goes on the Surface.
        SectionLabel(title, modifier.padding(start = startPadding))
    }
}

@Composable
fun SectionLabel(text: String, modifier: Modifier) {
    // The 15sp line height is smaller than the 16sp font size, so wrapped lines sit tightly
    // together.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Start,
        lineHeight = 15.sp,
    )
}

/**
 * Shows thumbnails in two fixed rows that scroll sideways, sizing each card from a square tile
 * size that depends on the window width.
 */
@Composable
fun HorizontalGridSection(
    thumbnails: List<ThumbnailsViewModelCategory>,
    wallpapersScreenViewModel: CategoryWallpapersContentViewModel,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // The safe cast gives null when the local context is not itself an Activity, such as a
    // wrapping context, and that selects the fixed fallback size.
    val activity = LocalContext.current as? Activity
    // Tile size of the featured grid, or a fixed size when no activity is available.
    val tileSizePx =
        if (activity != null) {
            val resources = activity.resources
            // Asks SizeCalculator for a square tile size for two columns, given the window width,
            // the per-item horizontal padding and the grid edge space, and takes its y value in
            // pixels.
            SizeCalculator.getSquareTileSize(
                    2,
                    SizeCalculator.getActivityWindowWidthPx(activity),
                    resources.getDimensionPixelSize(
                        R.dimen.grid_item_featured_individual_padding_horizontal
                    ),
                    resources.getDimensionPixelSize(R.dimen.featured_wallpaper_grid_edge_space),
                )
                .y
                .toFloat()
        } else {
            // 260dp converted at the current density; at density 2.75 this is 715px.
            with(density) { 260.dp.toPx() }
        }
    // Height is 1.2 tiles and width 0.95 tiles, truncated to whole pixels; for a 715px tile at
    // density 2.75, height is 858px (about 312dp) and width is 679px (about 247dp).
    val itemHeight = with(density) { (1.2f * tileSizePx).toInt().toDp() }
    val itemWidth = with(density) { (tileSizePx * 0.95f).toInt().toDp() }

    // The grid is two item heights tall, and items fill each column top to bottom before moving
    // right: item 0 goes in row 0, item 1 in row 1, item 2 starts the next column.
    LazyHorizontalGrid(
        rows = GridCells.Fixed(2),
        modifier = modifier.fillMaxWidth().height(itemHeight * 2),
        contentPadding = contentPadding,
        horizontalArrangement =
            Arrangement.spacedBy(
                dimensionResource(R.dimen.creative_category_individual_item_view_space)
            ),
        verticalArrangement =
            Arrangement.spacedBy(
                dimensionResource(R.dimen.creative_category_individual_item_view_space)
            ),
    ) {
        // No key is given, so cells are keyed by position; isLoading keeps its default of false,
        // so these cards never show their spinner.
        items(thumbnails) { thumbnail ->
            ThumbnailCard(
                thumbnail,
                wallpapersScreenViewModel,
                Modifier.width(itemWidth).height(itemHeight),
            )
        }
    }
}

/**
 * Shows one thumbnail as a clickable card that forwards clicks to the category's own onClick;
 * children of the inner Box are drawn in order, so later ones (badge, spinner, edit button) sit
 * over the image.
 */
@Composable
fun ThumbnailCard(
    category: ThumbnailsViewModelCategory,
    wallpapersScreenViewModel: CategoryWallpapersContentViewModel,
    modifier: Modifier,
    isLoading: Boolean = false,
) {
    val context = LocalContext.current
    val isHoverHighlightEnabled =
        remember {
            // The flags are loaded once; hover and focus highlighting is off here.
            EntryPoints.get(context.applicationContext, SingletonCImpl::class.java)
                .provideFlagsProvider
                .get() as Flags
            false
        }
    // With no source, the state reads below yield false, so isHighlighted is false and the edit
    // button is not shown.
    val interactionSource =
        remember { if (isHoverHighlightEnabled) MutableInteractionSource() else null }
    // Comparing with true turns the null from the safe calls into false.
    val isHovered = interactionSource?.collectIsHoveredAsState()?.value == true
    val isFocused = interactionSource?.collectIsFocusedAsState()?.value == true
    val isHighlighted = isHovered || isFocused

    Card(
        onClick = { category.onClick() },
        modifier = modifier.testTag("wp_thumbnail"),
        shape = RoundedCornerShape(dimensionResource(R.dimen.grid_item_all_radius_small)),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        interactionSource = interactionSource,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            AssetImageView(category, Modifier.fillMaxSize())
            // A downloadable wallpaper shows only the download badge; the check mark shows only
            // when it is not downloadable.
            if (category.isDownloadable) {
                // The download badge, the check mark and the edit button all use BottomEnd with
                // 8dp padding, so an edit button would draw over whichever badge is shown.
                LayerListImage(
                    R.drawable.ic_download_badge,
                    Modifier.align(Alignment.BottomEnd).padding(8.dp),
                )
            } else if (category.isApplied) {
                LayerListImage(
                    R.drawable.wallpaper_check_circle_24dp,
                    Modifier.align(Alignment.BottomEnd).padding(8.dp),
                )
            }
            // The spinner box fills the whole card and centres the indicator; it gets a bare
            // Modifier rather than the card's own modifier.
            LoadingSpinner(isLoading, Modifier)
            if (isHighlighted) {
                EditButton(Modifier.align(Alignment.BottomEnd).padding(8.dp))
            }
        }
    }
}

@Composable
fun LayerListImage(drawableRes: Int, modifier: Modifier) {
    // AppCompatResources loads the drawable, vector resources included; when it returns null
    // nothing is drawn and no space is taken.
    val drawable = AppCompatResources.getDrawable(LocalContext.current, drawableRes)
    if (drawable != null) {
        Image(
            painter = rememberDrawablePainter(drawable),
            contentDescription = null,
            modifier = modifier,
        )
    }
}

@Composable
fun LoadingSpinner(isVisible: Boolean, modifier: Modifier) {
    // The outer box takes the full size even while the indicator is hidden, and changes to
    // isVisible fade the indicator in or out instead of switching it instantly.
    Box(modifier = modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CircularProgressIndicator()
        }
    }
}

@Composable
fun AssetImageView(category: ThumbnailsViewModelCategory, modifier: Modifier) {
    // Hosts a classic ImageView inside Compose and loads the category's thumbnail asset into it.
    val context = LocalContext.current
    Box(
        modifier =
            modifier.semantics(
                properties = ThumbnailAccessibilityAndClear(0).also { it.captured = category }
            )
    ) {
        // The factory runs once per view, and CENTER_CROP scales the image to cover the whole
        // view, cropping what overflows.
        AndroidView(
            factory = { viewContext ->
                ImageView(viewContext).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            },
            modifier = Modifier.fillMaxSize(),
            onRelease = ThumbnailAccessibilityAndClear(1).also { it.captured = context },
            update = { view ->
                val thumbnailAsset = category.thumbnailAsset
                if (view.tag != thumbnailAsset) {
                    // The view's tag holds the last asset loaded, so a recomposition with an equal
                    // asset skips the load; setting it before loading also keeps a repeated update
                    // during the load from starting a second one.
                    view.tag = thumbnailAsset
                    // loadDrawable gets the context, the target view and the theme's
                    // colorSecondary resolved through ResourceUtils.
                    category.thumbnailAsset
                        .loadDrawable(context, view,
                            ResourceUtils.getColorAttr(context, android.R.attr.colorSecondary))
                }
            },
        )
    }
}

@Composable
fun EditButton(modifier: Modifier) {
    // A 40dp-tall pill in tertiary colors; with the default 24dp icon and 16dp padding on each
    // side it is 56dp wide, so CircleShape rounds the ends of a wider-than-tall shape.
    Surface(
        modifier = modifier.height(40.dp),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.tertiary,
        contentColor = MaterialTheme.colorScheme.onTertiary,
        shadowElevation = 1.dp,
    ) {
        Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.Center) {
            Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
        }
    }
}
