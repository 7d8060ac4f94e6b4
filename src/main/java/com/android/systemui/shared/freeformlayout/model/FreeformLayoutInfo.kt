/*
 * Carries a map from element keys to positions across a Parcel. It writes a count followed by key
 * and position pairs, then the layout tree, and CREATOR reads them back in that same order. FreeformLayout uses the keys
 * to emit its children and looks up each child's position by layout id.
 */
package com.android.systemui.shared.freeformlayout.model

import android.os.Parcel
import android.os.Parcelable
import com.android.systemui.shared.freeformlayout.ui.FreeformPosition

class FreeformLayoutInfo(
        val layoutInfo: Map<FreeformElementKey, FreeformPosition>,
        /** The layout tree that SystemUI lays out by its rules, when the layout is given as one. */
        val root: FreeformLayoutNode? = null,
) : Parcelable {
    /** The layout of [root]; the map holds the positions of its freeform-placed elements. */
    constructor(root: FreeformLayoutNode) : this(positionsOf(root), root)

    val keys: Collection<FreeformElementKey>
        get() = layoutInfo.keys

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many pairs to read. An empty map
        // writes only 0.
        dest.writeInt(layoutInfo.size)
        layoutInfo.forEach { (key, position) ->
            dest.writeParcelable(key, /*parcelableFlags=*/0)
            dest.writeParcelable(position, /*parcelableFlags=*/0)
        }
        dest.writeParcelable(root, 0)
    }

    companion object {
        private fun positionsOf(node: FreeformLayoutNode): Map<FreeformElementKey, FreeformPosition> =
                if (node !is FreeformLayoutNode.Container) emptyMap()
                else node.layoutRule.children.fold(emptyMap()) { positions, child ->
                    val element = child.node as? FreeformLayoutNode.Element
                    positions + positionsOf(child.node) +
                            if (element != null && child is FreeformLayoutRuleChild.FreeformChild)
                                mapOf(element.key to child.position) else emptyMap()
                }

        @JvmField
        val CREATOR: Parcelable.Creator<FreeformLayoutInfo> = object : Parcelable.Creator<FreeformLayoutInfo> {
            override fun createFromParcel(src: Parcel): FreeformLayoutInfo {
                val size = src.readInt()
                // The map is rebuilt as a HashMap, so iteration order after unparceling follows
                // HashMap and may differ from the writer's order.
                val info = HashMap<FreeformElementKey, FreeformPosition>()
                repeat(size) {
                    // The !! throws if a null entry was read back.
                    val key = src.readParcelable<FreeformElementKey>(
                            FreeformElementKey::class.java.classLoader,
                            FreeformElementKey::class.java)!!
                    val position = src.readParcelable<FreeformPosition>(
                            FreeformPosition::class.java.classLoader,
                            FreeformPosition::class.java)!!
                    info[key] = position
                }
                return FreeformLayoutInfo(
                        info,
                        src.readParcelable(
                                FreeformLayoutNode::class.java.classLoader,
                                FreeformLayoutNode::class.java))
            }

            override fun newArray(size: Int): Array<FreeformLayoutInfo?> = arrayOfNulls(size)
        }
    }
}
