package com.android.wallpaper.picker.lockscreen.ui.util

import android.content.Context
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.DisplayInfo
import android.view.RoundedCorner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntSize
import com.android.wallpaper.model.wallpaper.DeviceDisplayType
import kotlin.math.min
import kotlin.math.roundToInt

object PreviewScreenUtil {
    /** Gets the target display to be previewed based on the specified display type. */
    @JvmStatic
    fun getTargetDisplay(context: Context, displayType: DeviceDisplayType?): Display? {
        // Without a DisplayManager, the context's own display is used.
        val displayManager =
            context.getSystemService(DisplayManager::class.java) ?: return context.display

        // Disabled displays are included so the inner or outer screen can still be found while it
        // is switched off.
        val physicalDisplays =
            displayManager
                .getDisplays(DisplayManager.DISPLAY_CATEGORY_ALL_INCLUDING_DISABLED)
                ?.filter { it.type == Display.TYPE_INTERNAL } ?: emptyList()

        val largestDisplay =
            physicalDisplays.maxByOrNull { display ->
                val size = getDisplaySize(display)
                // Ranked by pixel area, e.g. 1080 x 2400 gives 2,592,000.
                size.x * size.y
            } ?: return context.display

        return when (displayType) {
            // The unfolded display is the largest one; for a single display any one works.
            DeviceDisplayType.UNFOLDED,
            DeviceDisplayType.SINGLE -> largestDisplay

            // Find the outer display (the non-largest internal display)
            DeviceDisplayType.FOLDED ->
                physicalDisplays.find { it != largestDisplay } ?: largestDisplay

            // If the display is currently flipped (folded), the current display is the outer
            // display.
            null ->
                physicalDisplays.firstOrNull { it.displayId == context.display.displayId }
                    ?: largestDisplay
        }
    }

    /** Reads the dimension of the specified [display]. */
    @JvmStatic
    fun getDisplaySize(display: Display): Point {
        val displayInfo = DisplayInfo()
        display.getDisplayInfo(displayInfo)
        return Point(displayInfo.logicalWidth, displayInfo.logicalHeight)
    }

    /** Retrieve the dimension of the specified type of display in the device. */
    @JvmOverloads
    @JvmStatic
    @Composable
    fun rememberScreenDimension(type: DeviceDisplayType? = null): Point {
        val context = LocalContext.current
        val windowSize = LocalView.current.rootView.let { IntSize(it.width, it.height) }
        // Keyed on window size so folding or resizing recomputes the dimension.
        return remember(context, windowSize, type) {
            val display = getTargetDisplay(context, type)
            val displaySize = getDisplaySize(display!!)
            // A display reporting a zero side falls back to the window's container size.
            if (displaySize.x > 0 && displaySize.y > 0) displaySize
            else Point(windowSize.width, windowSize.height)
        }
    }

    /** Remembers the screen aspect ratio and the corner radius as a percentage of the smaller side. */
    @JvmOverloads
    @JvmStatic
    @Composable
    fun rememberScreenAspectRatioAndCornerRadiusPercent(
        type: DeviceDisplayType? = null
    ): Pair<Float, Int> {
        val context = LocalContext.current
        val displaySize = rememberScreenDimension(type)

        return remember(context, displaySize, type) {
            val target = PreviewScreenUtil.getTargetDisplay(context, type)

            // Width over height, e.g. 1080 / 2400 = 0.45.
            val screenAspectRatio = displaySize.x.toFloat() / displaySize.y.toFloat()

            // Used when no top-left radius is reported or a side is zero.
            val fallbackRadius =
                when (type) {
                    DeviceDisplayType.UNFOLDED -> 5
                    else -> 10
                }

            // Only the top-left radius is read, and it is applied to all four corners.
            val roundedCornerRadius = target!!.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT)

            // E.g. a 108 px radius on a 1080 px short side gives 10. The value is capped at 50,
            // where the short side becomes a half circle.
            val cornerRadiusPercent =
                if (roundedCornerRadius != null && displaySize.x > 0 && displaySize.y > 0) {
                    // use the smaller dimension (width or height) to calculate the percentage and
                    // ensure corner looks proportional.
                    val minDimension = min(displaySize.x, displaySize.y)

                    if (minDimension > 0) {
                        // radius is absolute in pixels. We convert it to a percentage of the
                        // smallest side.
                        ((roundedCornerRadius.radius.toFloat() / minDimension.toFloat()) * 100f)
                            .roundToInt()
                            .coerceIn(0, 50)
                    } else {
                        fallbackRadius
                    }
                } else {
                    fallbackRadius
                }

            return@remember screenAspectRatio to cornerRadiusPercent
        }
    }
}
