/*
 * Implements three callbacks that share one MutableIntState and are picked by classId. Any id
 * other than 0 or 1 stores a text layout's width. Id 0 switches the graphics layer to offscreen
 * compositing. Id 1 draws the content and then a 32dp edge fade. Ids 0 and 1 act only when the
 * stored width exceeds their own width.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

internal class SkeletonShadeLambda0(
  val `$viewportSize$delegate`: MutableIntState,
  val classId: Byte,
) : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    // classId is fixed per instance, so each instance handles one argument type; passing a
    // different type throws ClassCastException at the cast.
    when (classId.toInt()) {
      0 -> {
        val scope = it as GraphicsLayerScope
        // Composite offscreen when the measured width exceeds the layer width
        if (`$viewportSize$delegate`.intValue > scope.size.width) {
          scope.compositingStrategy = CompositingStrategy.Offscreen
        }
      }
      1 -> {
        val scope = it as ContentDrawScope
        scope.drawContent()
        // Fade the trailing edge when the measured width exceeds the drawn width
        if (`$viewportSize$delegate`.intValue > scope.size.width) {
          // Example: at density 2 the fade is 64 px wide, so on a 200 px LTR scope it spans 136 to
          // 200, and in RTL it spans 0 to 64.
          val fadeWidth = with(scope) { 32.dp.toPx() }
          if (scope.layoutDirection == LayoutDirection.Rtl) {
            scope.drawFadedEdge(0f, fadeWidth, listOf(Color.Transparent, Color.Black))
          } else {
            scope.drawFadedEdge(
              scope.size.width - fadeWidth,
              scope.size.width,
              listOf(Color.Black, Color.Transparent),
            )
          }
        }
      }
      else -> {
        `$viewportSize$delegate`.intValue = (it as TextLayoutResult).size.width
      }
    }
  }
}
