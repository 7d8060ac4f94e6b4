/*
 * Compose modifier element carrying a FreeformPosition, where data-class equality on position
 * decides when update runs.
 */
package com.android.systemui.shared.freeformlayout.ui.composable

import androidx.compose.ui.node.ModifierNodeElement

import com.android.systemui.shared.freeformlayout.ui.FreeformPosition

internal data class FreeformPositionElement(val position: FreeformPosition) :
    ModifierNodeElement<FreeformPositionNode>() {
    override fun create(): FreeformPositionNode = FreeformPositionNode(position)

    override fun update(node: FreeformPositionNode) {
        // Overwrites the position on the existing node instead of creating a new one.
        node.position = position
    }
}
