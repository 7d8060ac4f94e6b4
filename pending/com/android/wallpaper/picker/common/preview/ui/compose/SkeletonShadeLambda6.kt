/*
 * Composable slider track renderer: given the slider state, it draws the Material 3 default track
 * at 36dp height with the captured colors, rounded corners and a 6dp gap next to the thumb.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.foundation.layout.height
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SkeletonShadeLambda6(val `$colors`: SliderColors) : @Composable (SliderState) -> Unit {
  @Composable
  override fun invoke(it: SliderState) {
    SliderDefaults.Track(
      sliderState = it,
      modifier = Modifier.height(height = 36.dp),
      colors = `$colors`,
      drawStopIndicator = remember { SkeletonShadeLambda23() },
      drawTick = remember { SkeletonShadeTickLambda },
      thumbTrackGapSize = 6.dp,
      trackInsideCornerSize = 2.dp,
      trackCornerSize = 18.dp,
    )
  }
}
