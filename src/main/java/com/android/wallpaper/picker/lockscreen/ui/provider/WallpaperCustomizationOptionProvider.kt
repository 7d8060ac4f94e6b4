/*
 * Builds the lock screen's wallpaper option as Compose UI: a carousel tile, and a sheet with a
 * settings tile showing the previewed wallpaper, a thin divider and a My photos source tile.
 * Tapping My photos opens the system content picker. A returned image uri becomes a WallpaperModel
 * through wallpaperModelFactory and is passed to the host's preview-update action. The settings
 * tile's thumbnail is decoded from the wallpaper's asset through a callback into produced state,
 * and results from decodes that were replaced are dropped. wallpaperModelFactory must be assigned
 * before a picked image returns, because reading an unset lateinit property throws.
 */
package com.android.wallpaper.picker.lockscreen.ui.provider

import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.android.wallpaper.asset.Asset
import com.android.wallpaper.model.ImageWallpaperInfo
import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil.CustomizationOption
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.lockscreen.ui.scene.CarouselTile
import com.android.wallpaper.picker.lockscreen.ui.scene.HostActions
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory

/**
 * Shared sizes for the sheet and its tiles: both tile kinds are 96dp tall, and the settings tile
 * is 54dp wide against 96dp for source tiles.
 */
private val SHEET_CORNER_RADIUS = 28.dp
private val SHEET_PADDING = 16.dp
private val TILE_HEIGHT = 96.dp
private val SOURCE_TILE_WIDTH = 96.dp
private val SETTINGS_TILE_WIDTH = 54.dp
private val TILE_CORNER_RADIUS = 16.dp
private val TILE_PADDING = 8.dp
private val TILE_SPACING = 8.dp
private val DIVIDER_HEIGHT = 40.dp
private val BADGE_SIZE = 24.dp
private val BADGE_ICON_SIZE = 16.dp

/** A place to take a wallpaper from: its tile's badge icon, if any, and its label. */
data class WallpaperSource(@DrawableRes val iconRes: Int?, @StringRes val labelRes: Int)

/**
 * The lock screen's wallpaper option: its carousel tile opens a sheet with the previewed
 * wallpaper's settings tile and the sources of another; an image picked from My photos becomes the
 * preview's wallpaper.
 */
class WallpaperCustomizationOptionProvider : CustomizationOptionProvider {
    /**
     * Assigned from outside after construction, since the class has no constructor parameters.
     */
    lateinit var wallpaperModelFactory: GoogleWallpaperModelFactory
    lateinit var persistentWallpaperModelRepository: PersistentWallpaperModelRepository
    override lateinit var option: CustomizationOption
    override var order: Int = 0

    @Composable
    override fun CarouselItem(
        isSelected: Boolean,
        hostActions: HostActions,
        onSelect: () -> Unit,
        modifier: Modifier,
    ) {
        CarouselTile(stringResource(R.string.wallpaper_title), isSelected, modifier, onSelect)
    }

    @Composable
    override fun SheetContent(hostActions: HostActions, modifier: Modifier) {
        val context = LocalContext.current
        // The launcher is remembered during composition so it outlives recompositions. GetContent
        // takes a MIME type as input and returns a nullable Uri.
        val pickImage =
            rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                // A cancelled pick returns no image and leaves the preview as it is.
                uri ?: return@rememberLauncherForActivityResult
                // The context is captured at composition and used later, when the picker result
                // arrives.
                val wallpaper = wallpaperModelFactory.getWallpaperModel(context, ImageWallpaperInfo(uri))
                // The action is read from its holder when the result arrives, not when the
                // launcher was created, so the latest action is the one that gets called.
                hostActions.currentUpdatePreviewWallpaper.value(wallpaper)
            }
        Row(
            modifier =
                modifier
                    .clip(RoundedCornerShape(SHEET_CORNER_RADIUS))
                    .background(MaterialTheme.colorScheme.surfaceContainer)
                    .padding(SHEET_PADDING),
            horizontalArrangement = Arrangement.spacedBy(TILE_SPACING),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            (hostActions.currentPreviewWallpaper.value as? WallpaperModel)?.let {
                // The settings tile appears only while the current preview is a WallpaperModel.
                // Otherwise the row starts with the divider.
                PreviewWallpaperSettingsTile(model = it, onClick = {})
            }
            // A 1dp by 40dp vertical line that separates the settings tile from the sources.
            Box(
                modifier =
                    Modifier.size(1.dp, DIVIDER_HEIGHT)
                        .background(MaterialTheme.colorScheme.outlineVariant)
            )
            SourceTile(MY_PHOTOS) { pickImage.launch("image/*") }
        }
    }

    private companion object {
        /**
         * Has no icon, so its tile shows only the label.
         */
        val MY_PHOTOS = WallpaperSource(null, R.string.my_photos_category_title)
    }
}

@Composable
fun PreviewWallpaperSettingsTile(model: WallpaperModel, onClick: () -> Unit) {
    // Decodes at the tile's on-screen pixel size. For example, at density 2.0 the tile is 54dp →
    // 108px wide and 96dp → 192px tall.
    val tileWidthPx = with(LocalDensity.current) { SETTINGS_TILE_WIDTH.roundToPx() }
    val tileHeightPx = with(LocalDensity.current) { TILE_HEIGHT.roundToPx() }
    val bitmapState = rememberWallpaperThumbnail(model, tileWidthPx, tileHeightPx)
    val bitmap = bitmapState.value

    Box(
        modifier =
            Modifier.size(SETTINGS_TILE_WIDTH, TILE_HEIGHT)
                .clip(RoundedCornerShape(TILE_CORNER_RADIUS))
                .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                .clickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        // Until the decode delivers a bitmap, the tile shows only its background and badge.
        if (bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }

        // Sits in the bottom-right corner, inset 8dp. The string resource gives it an accessible
        // description.
        TileBadge(
            iconRes = R.drawable.ic_tune_filled,
            modifier = Modifier.align(Alignment.BottomEnd).padding(TILE_PADDING),
            contentDescription = stringResource(R.string.wallpaper_settings_content_description),
        )
    }
}

@Composable
fun SourceTile(source: WallpaperSource, onClick: (WallpaperSource) -> Unit) {
    // Padding comes after clickable, so the whole 96dp tile responds to taps while its content is
    // inset 8dp.
    Box(
        modifier =
            Modifier.size(SOURCE_TILE_WIDTH, TILE_HEIGHT)
                .clip(RoundedCornerShape(TILE_CORNER_RADIUS))
                .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                .clickable { onClick(source) }
                .padding(TILE_PADDING),
        contentAlignment = Alignment.TopStart,
    ) {
        // The badge is drawn only when the source has an icon.
        source.iconRes?.let { iconRes -> TileBadge(iconRes, Modifier.align(Alignment.TopStart)) }

        // Anchored bottom-left and capped at two lines, with an ellipsis after that.
        Text(
            text = stringResource(source.labelRes),
            modifier = Modifier.align(Alignment.BottomStart),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Composable
fun TileBadge(
    @DrawableRes iconRes: Int,
    modifier: Modifier,
    contentDescription: String? = null,
) {
    // A 24dp circle holds the centered 16dp icon, leaving a 4dp ring on each side.
    Box(
        modifier =
            modifier
                .size(BADGE_SIZE)
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    shape = CircleShape,
                ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(BADGE_ICON_SIZE),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * The keys restart the producer when the wallpaper or the target size changes.
 */
@Composable
private fun rememberWallpaperThumbnail(
    wallpaper: WallpaperModel,
    widthPx: Int,
    heightPx: Int,
): State<Bitmap?> =
    produceState(
        initialValue = null,
        wallpaper,
        widthPx,
        heightPx,
    ) {
        // The produced state survives restarts, so the old thumbnail is cleared here. Otherwise
        // the previous wallpaper's thumbnail would show while the new one decodes.
        value = null

        // A static wallpaper decodes its full image asset, while a live one decodes its thumbnail
        // asset.
        val asset: Asset =
            when (wallpaper) {
                is WallpaperModel.StaticWallpaperModel -> wallpaper.staticWallpaperData.asset
                is WallpaperModel.LiveWallpaperModel -> wallpaper.commonWallpaperData.thumbAsset
            }
        // Set when this producer is disposed, so a decode that finishes late cannot overwrite a
        // newer value.
        var isStale = false
        asset.decodeBitmap(
            widthPx,
            heightPx,
            true,
            object : Asset.BitmapReceiver {
                override fun onBitmapDecoded(bitmap: Bitmap?) {
                    // A null bitmap from the decoder is stored as is, which keeps the tile empty.
                    if (!isStale) this@produceState.value = bitmap
                }
            },
        )
        // Suspends to keep the producer alive until its keys change or it leaves composition, then
        // marks pending callbacks as stale.
        awaitDispose { isStale = true }
    }
