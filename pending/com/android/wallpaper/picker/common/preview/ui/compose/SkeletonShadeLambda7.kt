/*
 * Renders one part of a skeleton shade preview, picked by classId. Id 0 stacks four large tiles
 * with equal weight in the enclosing column. Each of those tiles gets, as its first argument, a
 * new instance of this same class with id 5, 6, 7 or 8, so one instance builds others to fill in
 * the tile content. Every other id draws one element: either a drawable icon or a ShadeIcon cut to
 * a Material shape. Both kinds are tinted with the scheme's onSurface color. Nested instances get
 * the same scheme and columnScope, so the whole tree shares one palette and one column.
 */
package com.android.wallpaper.picker.common.preview.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialShapes
import androidx.compose.material3.toShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.android.customization.picker.color.ui.compose.CustomColorScheme
import com.google.android.apps.wallpaper.R

/**
 * classId is only ever compared, never changed. columnScope is read only by branch 0, because
 * weight is a ColumnScope extension and can't be called outside that receiver.
 */
private class SkeletonShadeLambda7(
    private val classId: Byte,
    private val scheme: CustomColorScheme,
    // Scope of the enclosing column, used to weight the large tiles.
    private val columnScope: ColumnScope,
) : @Composable (() -> Unit) {
    @Composable
    operator override fun invoke() {
        // Each id picks exactly one branch. For example, classId 3 draws ic_timely and classId 8
        // draws a pill ShadeIcon.
        when (classId) {
            0.toByte() -> {
                val title = stringResource(R.string.color_picker_skeleton_shade_home)
                val subtitle = stringResource(R.string.color_picker_skeleton_shade_wifi)
                // Four siblings with weight(1f) split the column's leftover height equally, so
                // each gets a quarter.
                with(columnScope) {
                    // Only this first tile passes a title and subtitle, read from string
                    // resources. The other three leave those arguments out and fall back to
                    // LargeTile's defaults.
                    LargeTile(
                        SkeletonShadeLambda7(5, scheme, columnScope),
                        Modifier.weight(1f),
                        title,
                        subtitle
                    )
                    LargeTile(
                        SkeletonShadeLambda7(6, scheme, columnScope),
                        Modifier.weight(1f)
                    )
                    LargeTile(
                        SkeletonShadeLambda7(7, scheme, columnScope),
                        Modifier.weight(1f)
                    )
                    LargeTile(
                        SkeletonShadeLambda7(8, scheme, columnScope),
                        Modifier.weight(1f)
                    )
                }
            }
            1.toByte() -> {
                val painter = painterResource(R.drawable.ic_mic)
                val tint = scheme.onSurface
                // A null content description marks the icon as decorative. fillMaxSize makes it
                // take all the bounds its parent gives.
                Icon(
                    painter,
                    null,
                    Modifier.fillMaxSize(),
                    tint
                )
            }
            2.toByte() -> {
                val painter = painterResource(R.drawable.ic_notifications_active)
                val tint = scheme.onSurface
                Icon(
                    painter,
                    null,
                    Modifier.fillMaxSize(),
                    tint
                )
            }
            3.toByte() -> {
                val painter = painterResource(R.drawable.ic_timely)
                val tint = scheme.onSurface
                Icon(
                    painter,
                    null,
                    Modifier.fillMaxSize(),
                    tint
                )
            }
            4.toByte() -> {
                // Ids 4 and 6 produce identical Cookie4Sided icons. Ids 7 and 8 differ only in the
                // shape they pass.
                val shape = MaterialShapes.Cookie4Sided.toShape()
                val iconColor = scheme.onSurface
                ShadeIcon(
                    shape,
                    iconColor,
                    null
                )
            }
            5.toByte() -> {
                val painter = painterResource(R.drawable.ic_wifi)
                val tint = scheme.onSurface
                Icon(
                    painter,
                    null,
                    Modifier.fillMaxSize(),
                    tint
                )
            }
            6.toByte() -> {
                val shape = MaterialShapes.Cookie4Sided.toShape()
                val iconColor = scheme.onSurface
                ShadeIcon(
                    shape,
                    iconColor,
                    null
                )
            }
            7.toByte() -> {
                val shape = MaterialShapes.Pentagon.toShape()
                val iconColor = scheme.onSurface
                ShadeIcon(
                    shape,
                    iconColor,
                    null
                )
            }
            8.toByte() -> {
                val shape = MaterialShapes.Pill.toShape()
                val iconColor = scheme.onSurface
                ShadeIcon(
                    shape,
                    iconColor,
                    null
                )
            }
            9.toByte() -> {
                val painter = painterResource(R.drawable.ic_location_on)
                val tint = scheme.onSurface
                Icon(
                    painter,
                    null,
                    Modifier.fillMaxSize(),
                    tint
                )
            }
            else -> {
                // Any byte with no branch of its own lands here, such as 10 or a negative value.
                val painter = painterResource(R.drawable.ic_light_mode)
                val tint = scheme.onSurface
                Icon(
                    painter,
                    null,
                    Modifier.fillMaxSize(),
                    tint
                )
            }
        }
    }
}
