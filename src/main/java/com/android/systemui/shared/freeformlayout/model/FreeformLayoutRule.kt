/*
 * Describes a tiled layout as a tree whose rules place their children in a row, a column or at
 * free positions, each child wrapping a FreeformLayoutNode. Each variant writes its own simple
 * class name as a tag, then its children. The shared CREATOR reads that tag to pick which variant
 * to rebuild, so tag then array must stay in the same order on both sides. Row and Column send
 * only each child's node, while Freeform sends whole FreeformChild entries so positions survive.
 */
package com.android.systemui.shared.freeformlayout.model

import android.os.Parcel
import android.os.Parcelable
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutRuleChild.FreeformChild
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutRuleChild.LinearChild
import com.android.systemui.shared.freeformlayout.ui.FreeformPosition

/** A class to specify tiled layouts with a recursion. */
sealed interface FreeformLayoutRule : Parcelable {

    /**
     * Row and Column accept either child type through their primary constructors; Freeform narrows
     * this to FreeformChild.
     */
    val children: List<FreeformLayoutRuleChild>

    /** A layout in which its children nodes are arranged horizontally in order. */
    data class Row(override val children: List<FreeformLayoutRuleChild>) : FreeformLayoutRule {
        // Wraps each node in a LinearChild in argument order, so Row(a, b) holds [LinearChild(a),
        // LinearChild(b)]; the CREATOR rebuilds Row through this constructor.
        constructor(
            vararg children: FreeformLayoutNode
        ) : this(children.map { LinearChild(it) })

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(Row::class.simpleName)
            // Only nodes are written, so any position a child carries is dropped and reading
            // rebuilds every child as a LinearChild.
            parcel.writeParcelableArray(children.map { it.node }.toTypedArray(), 0)
        }
    }

    /** A layout in which its children nodes are arranged vertically in order. */
    data class Column(override val children: List<FreeformLayoutRuleChild>) : FreeformLayoutRule {
        constructor(
            vararg children: FreeformLayoutNode
        ) : this(children.map { LinearChild(it) })

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same layout as Row: tag, then the nodes alone.
            parcel.writeString(Column::class.simpleName)
            parcel.writeParcelableArray(children.map { it.node }.toTypedArray(), 0)
        }
    }

    /** A layout in which its children nodes are arranged freely on the parent space. */
    data class Freeform(override val children: List<FreeformChild>) : FreeformLayoutRule {
        constructor(
            children: Map<FreeformLayoutNode, FreeformPosition>
        ) : this(children.map { FreeformChild(it.key, it.value) })

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(Freeform::class.simpleName)
            // The children themselves are written, positions included; the CREATOR reads them back
            // with readParcelableList.
            parcel.writeParcelableArray(children.toTypedArray(), 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FreeformLayoutRule> =
            object : Parcelable.Creator<FreeformLayoutRule> {

                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): FreeformLayoutRule {
                    // The tag is read before any payload and compared against the names written by
                    // each writeToParcel.
                    val check = parcel.readString()

                    if (check == Row::class.simpleName) {
                        return Row(
                            *(parcel.readParcelableArray(
                                FreeformLayoutNode::class.java.classLoader,
                                FreeformLayoutNode::class.java,
                            ) as Array<FreeformLayoutNode>)
                        )
                    }
                    if (check == Column::class.simpleName) {
                        return Column(
                            *(parcel.readParcelableArray(
                                FreeformLayoutNode::class.java.classLoader,
                                FreeformLayoutNode::class.java,
                            ) as Array<FreeformLayoutNode>)
                        )
                    }

                    // Any tag other than Row or Column, including null, is read as Freeform.
                    return Freeform(
                        parcel.readParcelableList(
                            ArrayList<FreeformChild>(),
                            FreeformChild::class.java.classLoader,
                        )
                    )
                }

                override fun newArray(size: Int): Array<FreeformLayoutRule?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
