/*
 * Draws a section header row, with the title text at the start and a forward-arrow icon at the end
 * that is turned according to rotated. The layout is defined once in the content lambda and
 * rendered through the caller's Composer on each invoke.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.apps.wallpaper.R

class SecondaryHeaderRowContent(
    private val startPadding: Float,
    private val title: String,
    private val rotated: Boolean,
) : Function2<Composer, Int, Unit> {
  /**
   * Only the start padding varies, while top 12, end 10 and bottom 8 dp are fixed; startPadding
   * 24f therefore gives padding of 24, 12, 10 and 8 dp.
   */
  private val content: @Composable () -> Unit = {
    Row(
        modifier =
            Modifier.padding(
                start = startPadding.dp,
                top = 12.dp,
                end = 10.dp,
                bottom = 8.dp,
              ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // SpaceBetween pushes this text and the icon to opposite ends of the row, with both
        // centred vertically.
        Text(
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
          )
        // A null contentDescription marks the arrow as decorative for accessibility services.
        Icon(
            imageVector =
                ImageVector.vectorResource(
                    id = R.drawable.ic_arrow_forward_24px,
                  ),
            contentDescription = null,
            modifier =
                Modifier.rotate(
                    if (rotated) {
                      // When rotated is true the arrow turns a quarter turn clockwise; otherwise
                      // it keeps its drawn orientation.
                      90f
                    } else {
                      0f
                    }
                  ),
          )
      }
  }

  // A @Composable lambda compiles to a Function2<Composer, Int, Unit>; run it with the caller's
  // composer.
  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changed: Int): Unit =
      (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
}
