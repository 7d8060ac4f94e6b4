/*
 * Gives each child of a FreeformLayoutRule a node and, in freeform layouts, a position, and
 * parcels both variants through one shared writeToParcel and CREATOR. Writing puts a simple-name
 * tag first, then the node, then the position for FreeformChild; reading takes the tag to choose
 * the variant, then reads fields in that same order.
 */
package com.android.systemui.shared.freeformlayout.model

import android.os.Parcel
import android.os.Parcelable
import com.android.systemui.shared.freeformlayout.ui.FreeformPosition

/** A class to specify [FreeformLayoutRule]'s child format. */
sealed interface FreeformLayoutRuleChild : Parcelable {

    /** A child used in a row or column layout. */
    data class LinearChild(override val node: FreeformLayoutNode) : FreeformLayoutRuleChild

    /** A child used in a freeform layout. */
    data class FreeformChild(
        override val node: FreeformLayoutNode,
        val position: FreeformPosition,
    ) : FreeformLayoutRuleChild

    /** A node inside the child. */
    val node: FreeformLayoutNode

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (this) {
            is LinearChild -> {
                parcel.writeString(LinearChild::class.simpleName)
                // writeParcelable records the node's class along with its data so the reader can
                // find the matching creator.
                parcel.writeParcelable(node, 0)
            }
            is FreeformChild -> {
                parcel.writeString(FreeformChild::class.simpleName)
                parcel.writeParcelable(node, 0)
                // The position comes after the node, matching the read order in createFromParcel.
                parcel.writeParcelable(position, 0)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FreeformLayoutRuleChild> =
            object : Parcelable.Creator<FreeformLayoutRuleChild> {

                override fun createFromParcel(parcel: Parcel): FreeformLayoutRuleChild {
                    // Any tag other than LinearChild's name, including null, is read as a
                    // FreeformChild.
                    if (parcel.readString() == LinearChild::class.simpleName) {
                        // If the parcel holds a null node, the !! throws instead of building a
                        // child.
                        return LinearChild(
                            parcel.readParcelable(
                                FreeformLayoutNode::class.java.classLoader,
                                FreeformLayoutNode::class.java,
                            )!!
                        )
                    }

                    return FreeformChild(
                        parcel.readParcelable(
                            FreeformLayoutNode::class.java.classLoader,
                            FreeformLayoutNode::class.java,
                        )!!,
                        parcel.readParcelable(
                            FreeformPosition::class.java.classLoader,
                            FreeformPosition::class.java,
                        )!!,
                    )
                }

                override fun newArray(size: Int): Array<FreeformLayoutRuleChild?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
