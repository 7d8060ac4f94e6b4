/*
 * Draws a Material 3 slider whose track is a gradient instead of flat colors. The track's own
 * colors are set to transparent, and a drawBehind block paints up to two rounded segments filled
 * with the same gradient, one on each side of the thumb, leaving a gap around the thumb. Each
 * segment goes through drawTrackPath, which fills one module-level Path and then rewinds it, so
 * the calls must finish one at a time.
 */
package com.android.customization.picker.color.ui.compose

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrushSlider(
    gradient: LinearGradient,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    modifier: Modifier,
) {
    // One height value sets both the track height and, through cornerSize, the rounding of the
    // outer ends.
    val height = 28.dp
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        valueRange = range,
        track = { state: SliderState ->
            SliderDefaults.Track(
                sliderState = state,
                modifier = Modifier.minimumInteractiveComponentSize()
                    .height(height)
                    .drawBehind {
                        // Active and inactive parts of the track, on either side of the thumb
                        val isRtl = layoutDirection == LayoutDirection.Rtl
                        // With a 28dp height this is 3 * 28 / 8 = 10.5dp. The outer end of each
                        // segment gets this radius, and the end next to the thumb gets 2dp.
                        val cornerSize = (3f * height.value / 8f).dp
                        val cornerRadiusStart: Float
                        val cornerRadiusEnd: Float
                        // In RTL the active segment sits on the right, so the left corner next to
                        // the thumb gets 2dp.
                        if (isRtl) {
                            cornerRadiusStart = 2.dp.toPx()
                            cornerRadiusEnd = cornerSize.toPx()
                        } else {
                            cornerRadiusStart = cornerSize.toPx()
                            cornerRadiusEnd = 2.dp.toPx()
                        }
                        val width = size.width
                        val handleWidth = 6.dp.toPx()
                        // Each side stops 6dp short of the thumb centre. With width 300px,
                        // fraction 0.5 and 6dp = 6px, active = 150 - 6 = 144 and inactive = 300 -
                        // 156 = 144.
                        val active = width * state.coercedValueAsFraction - handleWidth
                        val inactive = width - (width * state.coercedValueAsFraction + handleWidth)

                        // Near the start, active is zero or negative and the segment is skipped.
                        // For example, fraction 0.01 gives 3 - 6 = -3.
                        if(active > 0f) {
                            drawTrackPath(
                                Offset.Zero.takeIf { !isRtl } ?: Offset(x = width - active, y = 0f),
                                size = Size(active, height.toPx()),
                                gradient = gradient,
                                radiusStart = cornerRadiusStart,
                                radiusEnd = cornerRadiusEnd,
                            )
                        }
                        // This is the same as inactive > 6dp, so a sliver no wider than the gap is
                        // not drawn.
                        if(width * state.coercedValueAsFraction + 6.dp.toPx() < width - 6.dp.toPx()) {
                            drawTrackPath(
                                Offset(x = width * state.coercedValueAsFraction + 6.dp.toPx(), 0f).takeIf { !isRtl }
                                    ?: Offset.Zero,
                                size = Size(inactive, height.toPx()),
                                gradient = gradient,
                                radiusStart = cornerRadiusEnd,
                                radiusEnd = cornerRadiusStart,
                            )
                        }
                    },
                colors = SliderDefaults.colors(
                    activeTrackColor = Color.Transparent,
                    inactiveTrackColor = Color.Transparent,
                    inactiveTickColor = SliderDefaults.colors().activeTickColor,
                ),
            )
        },
    )
}
/** The thumb position as a fraction of the range, as SliderState keeps it internally. */
@OptIn(ExperimentalMaterial3Api::class)
private val SliderState.coercedValueAsFraction: Float
    get() = if (valueRange.endInclusive == valueRange.start) 0f
        else ((value - valueRange.start) / (valueRange.endInclusive - valueRange.start)).coerceIn(0f, 1f)

/**
 * This path is shared by every drawTrackPath call and must be empty when each call starts.
 */
private val trackPath = Path()

/** Draws one rounded segment of the track filled with [gradient]. */
private fun DrawScope.drawTrackPath(
    offset: Offset,
    size: Size,
    gradient: LinearGradient,
    radiusStart: Float,
    radiusEnd: Float
) {
    // The rect is built from offset and size. Start radii go on the left corners and end radii on
    // the right corners, whatever the layout direction.
    val shape = RoundRect(
        rect = Rect(offset, size),
        topLeft = CornerRadius(radiusStart, radiusStart),
        topRight = CornerRadius(radiusEnd, radiusEnd),
        bottomRight = CornerRadius(radiusEnd, radiusEnd),
        bottomLeft = CornerRadius(radiusStart, radiusStart),
    )
    trackPath.addRoundRect(shape)
    drawPath(trackPath, gradient)
    // Rewinding clears this rectangle, so the next segment does not redraw it.
    trackPath.rewind()
}
