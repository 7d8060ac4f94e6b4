/*
 * Lays out one child per key of a FreeformLayoutInfo. It fills all the space the parent allows and
 * places each child at the pixel offset given by its FreeformPosition. Children are matched to
 * positions by layoutId, so each element must set a layout id equal to its key. A child whose id
 * has no entry is still measured but never placed.
 */
package com.android.systemui.shared.freeformlayout.ui.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import com.android.systemui.shared.freeformlayout.model.FreeformElementKey
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo

@Composable
fun FreeformLayout(
        layoutInfo: FreeformLayoutInfo,
        elements: @Composable (key: FreeformElementKey) -> Unit,
) {
    Layout(
            content = { layoutInfo.keys.forEach { key -> elements(key) } },
            measurePolicy = remember(layoutInfo) {
                object : MeasurePolicy {
                    override fun MeasureScope.measure(
                            measurables: List<Measurable>,
                            constraints: Constraints
                    ): MeasureResult {
                        val maxWidth = constraints.maxWidth
                        val maxHeight = constraints.maxHeight
                        // Reports the max width and height as its own size, so the layout always
                        // takes its full bounds.
                        return layout(maxWidth, maxHeight) {
                            val elementPositionPairs = measurables.mapNotNull { measurable ->
                                val placeable = measurable.measure(
                                        constraints.copy(minWidth = 0, minHeight = 0)
                                )
                                // The lookup uses the child's layoutId, which is null when no id
                                // is set, and that child is then skipped.
                                val position = layoutInfo.layoutInfo[measurable.layoutId]
                                if (position != null) Pair(placeable, position) else null
                            }
                            for ((placeable, position) in elementPositionPairs) {
                                val offset = position.inAbsoluteCoordinates(placeable, constraints)
                                val x = offset.x
                                val y = offset.y
                                placeable.place(x, y)
                            }
                        }
                    }
                }
            }
    )
}
