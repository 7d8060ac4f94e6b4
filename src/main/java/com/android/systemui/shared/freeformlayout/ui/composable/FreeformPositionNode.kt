/*
 * Modifier node that holds a mutable position and offers itself as the child's parent data.
 */
package com.android.systemui.shared.freeformlayout.ui.composable

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ParentDataModifierNode
import androidx.compose.ui.unit.Density

import com.android.systemui.shared.freeformlayout.ui.FreeformPosition

internal class FreeformPositionNode(var position: FreeformPosition) : Modifier.Node(), ParentDataModifierNode {
    /**
     * Ignores the incoming parentData, so earlier parent data is dropped and readers see this
     * node's current position.
     */
    override fun Density.modifyParentData(parentData: Any?): FreeformPositionNode = this@FreeformPositionNode
}
