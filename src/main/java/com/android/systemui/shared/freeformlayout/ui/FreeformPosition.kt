/*
 * Describes where an element sits in its container using fractions of size. An anchor point in the
 * container is matched to a pivot point in the element, and each point can carry extra fractional
 * offsets. inAbsoluteCoordinates turns this into a pixel offset that puts the pivot on the anchor.
 * writeToParcel and CREATOR move the six fields in one fixed order.
 */
package com.android.systemui.shared.freeformlayout.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset

data class FreeformPosition(
        val anchor: ReferencePoint,
        val anchorOffsetX: Float = 0f,
        val anchorOffsetY: Float = 0f,
        val pivot: ReferencePoint = ReferencePoint.CENTER,
        val pivotOffsetX: Float = 0f,
        val pivotOffsetY: Float = 0f,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The container's max size is the base for the fractions, so positions are relative to the
     * largest size the parent allows.
     */
    fun inAbsoluteCoordinates(placeable: Placeable, constraints: Constraints): IntOffset {
        return inAbsoluteCoordinates(
                placeableWidth = placeable.width,
                placeableHeight = placeable.height,
                constraintsMaxWidth = constraints.maxWidth,
                constraintsMaxHeight = constraints.maxHeight
        )
    }

    fun inAbsoluteCoordinates(
            placeableWidth: Int,
            placeableHeight: Int,
            constraintsMaxWidth: Int,
            constraintsMaxHeight: Int
    ): IntOffset {
        // Example: if anchor.x plus anchorOffsetX is 0.5, maxWidth is 1000, pivot.x plus
        // pivotOffsetX is 0.5 and width is 200, then X is 500 minus 100, which is 400. This
        // centres the element horizontally. toInt truncates toward zero.
        val absX = ((anchor.x + anchorOffsetX) * constraintsMaxWidth -
                (pivot.x + pivotOffsetX) * placeableWidth).toInt()
        val absY = ((anchor.y + anchorOffsetY) * constraintsMaxHeight -
                (pivot.y + pivotOffsetY) * placeableHeight).toInt()
        return IntOffset(absX, absY)
    }

    /**
     * The write order here must match the read order in createFromParcel exactly. Both
     * ReferencePoint values travel as Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(anchor)
        dest.writeFloat(anchorOffsetX)
        dest.writeFloat(anchorOffsetY)
        dest.writeSerializable(pivot)
        dest.writeFloat(pivotOffsetX)
        dest.writeFloat(pivotOffsetY)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeformPosition> = object : Parcelable.Creator<FreeformPosition> {
            override fun createFromParcel(src: Parcel): FreeformPosition {
                // The !! throws if a ReferencePoint read back as null.
                return FreeformPosition(
                        anchor = src.readSerializable(
                                ReferencePoint::class.java.classLoader,
                                ReferencePoint::class.java)!!,
                        anchorOffsetX = src.readFloat(),
                        anchorOffsetY = src.readFloat(),
                        pivot = src.readSerializable(
                                ReferencePoint::class.java.classLoader,
                                ReferencePoint::class.java)!!,
                        pivotOffsetX = src.readFloat(),
                        pivotOffsetY = src.readFloat(),
                )
            }

            override fun newArray(size: Int): Array<FreeformPosition?> = arrayOfNulls(size)
        }
    }
}
