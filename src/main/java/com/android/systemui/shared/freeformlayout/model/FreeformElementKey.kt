package com.android.systemui.shared.freeformlayout.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

/**
 * Unique key to differentiate between Freeform elements.
 *
 * @property type The type of the element.
 * @property id A unique identifier for the specific element. A null value signifies that the element
 *   type is sufficient for identification.
 */
data class FreeformElementKey(
    val type: String,
    val id: String? = null
) : Parcelable {
    /**
     * Neither field is a file descriptor, so no content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must match createFromParcel: type first, then id.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeformElementKey> =
            object : Parcelable.Creator<FreeformElementKey> {
                // A null id round-trips as null. A null type read here throws a
                // NullPointerException instead of building a key.
                override fun createFromParcel(parcel: Parcel): FreeformElementKey {
                    return FreeformElementKey(
                        Objects.requireNonNull<String>(parcel.readString()),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<FreeformElementKey?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
