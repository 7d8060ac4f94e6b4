/*
 * Renders the lockscreen template discovery screen in Compose: a top bar, a horizontal carousel of
 * template preview cards, and a detail dialog for the selected template. LockscreenDiscoveryScreen
 * reads a DiscoveryScreenUiState and forwards every user action through its callbacks, so the
 * caller owns all state changes. While the list is empty or any preview is Loading, it also places
 * a full-size SurfaceView under the content column and passes that view and the display size to
 * onStagingSurfaceReady. Cards and the dialog clamp the aspect ratio to 0.42–0.56 and the corner
 * percent to 8–18, so both show previews in the same shape.
 */
package com.android.wallpaper.picker.lockscreen.ui.scene

import android.graphics.Point
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import com.android.wallpaper.picker.lockscreen.discovery.ui.model.DiscoveryScreenUiState
import com.android.wallpaper.picker.lockscreen.discovery.ui.model.TemplateCardUiModel
import com.android.wallpaper.picker.lockscreen.discovery.ui.model.TemplatePreviewState
import com.android.wallpaper.picker.lockscreen.ui.util.PreviewScreenUtil
import com.android.wallpaper.util.SurfaceViewUtils.SurfaceCallback
import com.google.android.apps.wallpaper.R

/**
 * Stateless screen: it draws from state and reports clicks, dismissals and the staging surface
 * through callbacks. The detail dialog stays on screen as long as state.selectedTemplate is
 * non-null, so onDetailDismiss must clear it for the dialog to close.
 */
@Composable
fun LockscreenDiscoveryScreen(
    state: DiscoveryScreenUiState,
    onBackClick: () -> Unit,
    onActionClick: () -> Unit,
    onTemplateClicked: (TemplateCardUiModel) -> Unit,
    onDetailDismiss: () -> Unit,
    onStagingSurfaceReady: (SurfaceView, Point) -> Unit,
    modifier: Modifier = Modifier,
) {
    // AndroidView runs its factory only when it creates the view, so the fixed buffer size and the
    // size passed to onStagingSurfaceReady are the values read at that moment.
    val displaySize = PreviewScreenUtil.rememberScreenDimension()
    val (screenRatio, radiusPct) = PreviewScreenUtil.rememberScreenAspectRatioAndCornerRadiusPercent()
    // The staging surface is kept while there are no templates yet or any preview is still loading.
    val hasWorkingRef = state.templates.any { it.previewState is TemplatePreviewState.Loading }
    // Examples: no templates gives true; two templates with one Loading gives true; all Ready or
    // Error gives false, which removes the AndroidView and its SurfaceView from composition.
    val showStagingSurface =
        state.templates.isEmpty() || hasWorkingRef
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (showStagingSurface) {
            // It is declared before the Column in the Box, so the Column, which paints its own
            // surface background, is laid over it.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { ctx ->
                    SurfaceView(ctx).also { sv ->
                        if (displaySize.x > 0 && displaySize.y > 0) {
                            // This is skipped unless both dimensions are positive. The surface
                            // buffer then keeps the view's own size.
                            sv.holder.setFixedSize(displaySize.x, displaySize.y)
                        }
                        // onStagingSurfaceReady runs on each surfaceCreated. It can therefore fire
                        // again if the surface is destroyed and recreated while the view is still
                        // attached.
                        sv.holder.addCallback(object : SurfaceCallback {
                            override fun surfaceCreated(holder: SurfaceHolder) {
                                onStagingSurfaceReady(sv, displaySize)
                            }
                        })
                        // If the surface already exists, surfaceCreated won't be delivered,
                        // so notify right away.
                        if (sv.holder.surface.isValid) {
                            onStagingSurfaceReady(sv, displaySize)
                        }
                    }
                },
            )
        }
        // The background is set before the inset padding, so it fills behind the status and
        // navigation bars while the top bar and carousel sit inside them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surface, shape = RectangleShape)
                .windowInsetsPadding(WindowInsets.statusBars)
                .windowInsetsPadding(WindowInsets.navigationBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DiscoveryTopBar(
                onBackClick = onBackClick,
                onActionClick = onActionClick,
            )

            // Without loading and with no templates, nothing is shown below the top bar.
            when {
                state.isLoading -> {
                    // Show the spinner only while no template cards exist yet;
                    // once cards exist, show the carousel even while loading.
                    if (state.templates.isEmpty()) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                    } else {
                        if (state.templates.isNotEmpty()) {
                            TemplatesCarouselSection(
                                templates = state.templates,
                                screenAspectRatio = screenRatio,
                                cornerRadiusPercent = radiusPct,
                                onTemplateClicked = onTemplateClicked,
                            )
                        }
                    }
                }

                else -> {
                    if (state.templates.isNotEmpty()) {
                        TemplatesCarouselSection(
                            templates = state.templates,
                            screenAspectRatio = screenRatio,
                            cornerRadiusPercent = radiusPct,
                            onTemplateClicked = onTemplateClicked,
                        )
                    }
                }
            }
        }
    }

    // Detail dialog for the selected template.
    state.selectedTemplate?.let { selected ->
        TemplateDetailDialog(
            model = selected,
            screenRatio = screenRatio,
            radiusPct = radiusPct,
            onDismiss = onDetailDismiss,
        )
    }
}

/**
 * Top bar with a back button at the start and a text action pushed to the end.
 */
@Composable
fun DiscoveryTopBar(
    onBackClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    // Route the system back gesture to the back action.
    BackHandler {
        // BackHandler is active while this composable is in composition, so the system back
        // gesture and the icon button both call onBackClick.
        onBackClick()
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 8.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onBackClick,
            // Material3 1.3's icon button is already clipped to a circle.
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
            ),
        ) {
            Icon(
                ImageVector.vectorResource(R.drawable.ic_nav_back_24dp),
                stringResource(R.string.bottom_action_bar_back),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        // The weighted spacer takes all leftover width, which pushes the TextButton to the end of
        // the row.
        Spacer(modifier = Modifier.weight(1f))

        TextButton(
            onClick = onActionClick,

            ) {
            Text("Rebuild Cache")
        }
    }
}

/** Subtle shimmer placeholder shown while a template bitmap is being rendered. */
@Composable
fun ShimmerLoadingPlaceholder() {
    // The alpha rises linearly from 0.3 to 0.75 over 800 ms, then jumps back to 0.3 (Restart)
    // rather than fading down.
    val transition = rememberInfiniteTransition()
    val shimmerAlpha by transition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.75f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 800,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
    )
    // The lower gradient colour uses 0.6 times the shared alpha, so it moves from 0.18 to 0.45
    // while the upper one moves from 0.3 to 0.75.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = shimmerAlpha),
                        MaterialTheme.colorScheme.surfaceContainerHighest.copy(alpha = shimmerAlpha * 0.6f),
                    ),
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(28.dp),
            strokeWidth = 2.5.dp,
        )
    }
}

/**
 * Enlarged preview of one template in a dialog. It shows the bitmap only when the state is Ready.
 * Every other state, Error included, gets the shimmer here, whereas the card shows the error
 * message instead.
 */
@Composable
fun TemplateDetailDialog(
    model: TemplateCardUiModel,
    screenRatio: Float,
    radiusPct: Int,
    onDismiss: () -> Unit,
) {
    // RoundedCornerShape with an Int is a percent of the size. For example, 25 becomes 18 percent
    // and 4 becomes 8 percent, the same clamp the cards use.
    val previewShape = RoundedCornerShape(radiusPct.coerceIn(8, 18))
    // A back press or a tap outside calls onDismiss, the same as the Close button. The dialog only
    // disappears once the caller clears the selection.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.surfaceContainerHigh,
            shape = RoundedCornerShape(28.dp),
            tonalElevation = 6.dp,
            shadowElevation = 0.dp,
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // aspectRatio is width over height. At 200 dp wide, a ratio of 0.46 gives about
                // 435 dp tall, and 0.6 is clamped to 0.56, giving about 357 dp.
                Box(
                    modifier = Modifier
                        .width(200.dp)
                        .aspectRatio(screenRatio.coerceIn(0.42f, 0.56f))
                        .clip(previewShape)
                        .background(MaterialTheme.colorScheme.surfaceContainerHighest),
                    contentAlignment = Alignment.TopStart,
                ) {
                    when (val ps = model.previewState) {
                        is TemplatePreviewState.Ready -> {
                            Image(
                                bitmap = ps.bitmap.asImageBitmap(),
                                contentDescription = model.id,
                                modifier = Modifier.fillMaxSize(),
                            )
                        }

                        else -> {
                            ShimmerLoadingPlaceholder()
                        }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // It uses the same onDismiss as onDismissRequest, so every way of closing the
                    // dialog goes through one callback.
                    Button(
                        onClick = onDismiss,

                        ) {
                        Text("Close")
                    }
                }
            }
        }
    }
}

/**
 * Titled horizontal list with one TemplateScreenshotCard per template. Ratio and corner values are
 * passed through unchanged, and each card clamps them itself.
 */
@Composable
fun TemplatesCarouselSection(
    templates: List<TemplateCardUiModel>,
    screenAspectRatio: Float,
    cornerRadiusPercent: Int,
    onTemplateClicked: (TemplateCardUiModel) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Templates",
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(horizontal = 20.dp),
        )
        Spacer(modifier = Modifier.height(14.dp))
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            contentPadding = PaddingValues(horizontal = 20.dp),
        ) {
            // Items are keyed by template id, so a card's composition state follows its template
            // when the list reorders. Compose throws on duplicate keys, so ids must be unique
            // within the list. Every item reports a null content type, so all share one type.
            items(
                count = templates.size,
                key = { index -> templates[index].id },
                contentType = { null },
            ) { index ->
                val template = templates[index]
                // The click lambda captures the template from this composition, so
                // onTemplateClicked gets the model as it was when the card was last composed.
                TemplateScreenshotCard(
                    model = template,
                    screenRatio = screenAspectRatio,
                    radiusPct = cornerRadiusPercent,
                    onClick = { onTemplateClicked(template) },
                )
            }
        }
    }
}

/**
 * Fixed-width card whose height follows the clamped screen ratio. It is clipped and bordered with
 * the same shape, and the whole card is clickable in every preview state.
 */
@Composable
fun TemplateScreenshotCard(
    model: TemplateCardUiModel,
    screenRatio: Float,
    radiusPct: Int,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(radiusPct.coerceIn(8, 18))
    // For example, a ratio of 0.5 makes the 192 dp card 384 dp tall, and a ratio of 0.4 is raised
    // to 0.42, giving about 457 dp.
    val clamped = screenRatio.coerceIn(0.42f, 0.56f)
    Box(
        modifier = Modifier
            .width(192.dp)
            .aspectRatio(clamped)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceContainerHighest)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.45f),
                shape = shape,
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // The content depends on the preview state: shimmer while Loading, the rendered bitmap
        // when Ready, or the error message when Error. The template id serves as the image
        // description.
        when (val ps = model.previewState) {
            is TemplatePreviewState.Loading -> {
                ShimmerLoadingPlaceholder()
            }

            is TemplatePreviewState.Ready -> {
                Image(
                    bitmap = ps.bitmap.asImageBitmap(),
                    contentDescription = model.id,
                    modifier = Modifier.fillMaxSize(),
                )
            }

            is TemplatePreviewState.Error -> {
                // The 12 dp inset keeps the centred message away from the clipped rounded corners
                // and the border.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = ps.message,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
