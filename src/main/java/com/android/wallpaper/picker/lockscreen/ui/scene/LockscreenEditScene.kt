/*
 * Builds a full-screen lockscreen editing scene: a toolbar with back and apply actions, a
 * wallpaper preview, the selected option's sheet, and a horizontal carousel of option tiles.
 * LockscreenEditScene owns the selection state. Until the user taps a tile it shows the first
 * provider's option, and after that it shows the tapped option or nothing. It wraps this state,
 * the latest wallpaper model and the preview callback in one remembered HostActions, which it
 * passes to every provider's sheet and carousel item. Preview fits the surface to the screen's
 * aspect ratio and rounds the binding's surface view to match its measured size.
 */
package com.android.wallpaper.picker.lockscreen.ui.scene

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.android.compose.animation.scene.ContentScope
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil.CustomizationOption
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.provider.CustomizationOptionProvider
import com.android.wallpaper.picker.lockscreen.ui.util.PreviewScreenUtil
import com.android.wallpaper.picker.lockscreen.ui.view.LockscreenPreview
import com.google.android.apps.wallpaper.R

import kotlin.math.min

/**
 * Fixed height of each CarouselTile. TILE_ICON_SIZE below is the side of its square icon
 * placeholder.
 */
val TILE_HEIGHT = 62.dp
val TILE_ICON_SIZE = 24.dp

@Composable
fun ContentScope.LockscreenEditScene(
    model: LockscreenCarouselModel,
    customizationOptions: List<CustomizationOptionProvider>,
    previewBinding: LockscreenPreviewBinding?,
    onExit: () -> Unit,
    onSave: () -> Unit,
    onUpdatePreviewWallpaper: (Any?) -> Unit,
) {
    // The aspect ratio sizes the preview. The corner percentage drives both the Compose Surface
    // shape and the pixel radius set on the surface view, so the two stay aligned.
    val (isoScreenAspectRatio, screenCornerRadiusPercent) =
        PreviewScreenUtil.rememberScreenAspectRatioAndCornerRadiusPercent()

    // ── Local state ───────────────────────────────────────────────────────────
    val userHasTouched = rememberSaveable { mutableStateOf(false) }
    // Both values use rememberSaveable, so the user's choice, including an explicit "none",
    // survives activity recreation.
    val userTouchedOption = rememberSaveable { mutableStateOf<CustomizationOption?>(null) }
    // Before any tap, the first provider's option is selected, or null if the list is empty. After
    // a tap, the stored value wins even when it is null, so a cleared selection shows no sheet
    // instead of falling back to the first option.
    val selectedOption = if (userHasTouched.value) userTouchedOption.value
                         else customizationOptions.firstOrNull()?.option

    // ── HostActions ───────────────────────────────────────────────────────────
    val stableSelectedOption    = rememberUpdatedState(selectedOption)
    val stableOnUpdatePreview   = rememberUpdatedState(onUpdatePreviewWallpaper)
    val stableModelWallpaper    = rememberUpdatedState(model.wallpaperModel)
    // This remember has no keys, so the instance lives for the whole composition. Consumers must
    // read its fields through .value at the moment of use rather than caching them.
    val hostActions = remember {
        HostActions(
            currentPreviewWallpaper  = stableModelWallpaper,
            hasUserSelection         = userHasTouched,
            currentSelectedOption    = stableSelectedOption,
            userSelectedOption       = userTouchedOption,
            currentUpdatePreviewWallpaper = stableOnUpdatePreview,
        )
    }

    // Selecting the already selected option clears the selection
    val onSelectOption = remember {
        { provider: CustomizationOptionProvider ->
            userHasTouched.value  = true
            // The lambda is remembered once, so a captured selectedOption would be stale; it reads
            // the live value through hostActions instead. For example, with A shown by default,
            // tapping A stores null and hides the sheet, and tapping B afterwards selects B.
            userTouchedOption.value =
                if (hostActions.currentSelectedOption.value == provider.option) null
                else provider.option
        }
    }

    // ── Layout ────────────────────────────────────────────────────────────────
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .navigationBarsPadding(),
    ) {
        // The toolbar sits at the top. The preview takes all leftover height through weight(1f),
        // while the sheet and the carousel below keep their content height.
        TopToolbar(onExit = onExit, onSave = onSave)

        Preview(model, previewBinding, isoScreenAspectRatio, screenCornerRadiusPercent,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 16.dp)
        )

        // Crossfades whenever the selection changes. If the selection is null, or no provider has
        // a matching option, the slot renders nothing. When several providers share an option, the
        // first match draws the sheet.
        AnimatedContent(
            targetState = selectedOption,
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { option ->
            option
                ?.let { customizationOptions.firstOrNull { p -> p.option == it } }
                ?.SheetContent(hostActions, Modifier)
        }

        // Every tile gets the same hostActions and the remembered onSelectOption, so a tap on any
        // tile runs the toggle logic above.
        BottomCustomizationCarousel(
            customizationOptions = customizationOptions,
            selectedOption       = selectedOption,
            hostActions          = hostActions,
            onSelect             = onSelectOption,
        )
    }
}

@Composable
fun ContentScope.Preview(
    model: LockscreenCarouselModel,
    previewBinding: LockscreenPreviewBinding?,
    screenAspectRatio: Float,
    cornerRadiusPercent: Int,
    modifier: Modifier = Modifier,
) {

    // Observe composable size changes to apply corner radius correctly
    var previewSize by remember { mutableStateOf(IntSize.Zero) }
    // Re-runs when the binding, the measured size or the percentage changes. The previous run's
    // onDispose first puts its surface back to radius 0, then the new values are applied.
    DisposableEffect(previewBinding, previewSize, cornerRadiusPercent) {
        val surfaceView = previewBinding?.surfaceView
        // The percentage applies to the shorter side. For example, 10% of a 1000×2000 px preview
        // gives 0.1 × 1000 = 100 px. Before the first measurement, previewSize is Zero and the
        // radius is 0.
        val radiusPx = (cornerRadiusPercent / 100f) * min(previewSize.width, previewSize.height)
        surfaceView?.setCornerRadius(radiusPx)
        // The surface view captured by this run is the one reset, so an old binding's view is not
        // left rounded after the binding is replaced.
        onDispose {
            surfaceView?.setCornerRadius(0f)
        }
    }

    Box(modifier = modifier.padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        // The preview is placed in a MovableElement keyed by the model, so the scene framework can
        // treat it as one element across scenes that use the same key.
        MovableElement(
            key = model.moveableElementKey,
            modifier = Modifier.aspectRatio(screenAspectRatio).fillMaxSize(),
        ) {
            content {
                // onSizeChanged stores the measured size, which restarts the effect above.
                // RoundedCornerShape with an Int percentage also measures against the shorter
                // side, matching radiusPx.
                Surface(
                    modifier = Modifier.fillMaxSize().onSizeChanged { previewSize = it },
                    shape = RoundedCornerShape(cornerRadiusPercent),
                ) {
                    LockscreenPreview(model = model, binding = previewBinding)
                }
            }
        }
    }
}

@Composable
fun TopToolbar(onExit: () -> Unit, onSave: () -> Unit, modifier: Modifier = Modifier) {
    // The system back gesture calls onExit, the same as the back icon.
    BackHandler(onBack = onExit)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onExit,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHighest),
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_nav_back_24dp),
                contentDescription = stringResource(R.string.bottom_action_bar_back),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The apply button only invokes onSave; leaving the scene is up to the caller.
        Button(
            onClick = onSave,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ),
            contentPadding = ButtonDefaults.ContentPadding,
        ){
            Text(stringResource(R.string.bottom_action_bar_apply))
        }
    }
}

@Composable
fun BottomCustomizationCarousel(
    customizationOptions: List<CustomizationOptionProvider>,
    selectedOption: CustomizationOption?,
    hostActions: HostActions,
    onSelect: (CustomizationOptionProvider) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(vertical = 12.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // A tile counts as selected when its option equals selectedOption, so no tile is
        // highlighted after the user clears the selection. Each tile gets its own closure that
        // passes its provider to onSelect.
        customizationOptions.forEach { customizationProvider ->
            customizationProvider.CarouselItem(
                isSelected    = (customizationProvider.option == selectedOption),
                hostActions    = hostActions,
                onSelect       = { onSelect(customizationProvider) },
                modifier       = Modifier,
            )
        }
    }
}

@Composable
fun CarouselTile(
    title: String, isSelected : Boolean, modifier: Modifier, onClick: () -> Unit,
) {
    val cs = MaterialTheme.colorScheme

    // Selected tiles use the primary-container background and on-color; unselected tiles use
    // surfaceContainerHigh with onSurface text.
    Column(
        modifier = modifier
            .height(TILE_HEIGHT)
            .background(
                if (isSelected) cs.primaryContainer else cs.surfaceContainerHigh,
                RoundedCornerShape(24.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // A solid rounded square stands in for an icon. It is filled with the selection-dependent
        // color, and no image is drawn.
        Box(
            modifier = Modifier
                .size(TILE_ICON_SIZE)
                .background(if (isSelected) cs.onPrimaryContainer else cs.onSurfaceVariant,
                    RoundedCornerShape(8.dp))
        )
        Text(
            text = title,
            color = if (isSelected) cs.onPrimaryContainer else cs.onSurface,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
