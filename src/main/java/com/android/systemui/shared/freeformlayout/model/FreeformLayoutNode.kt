package com.android.systemui.shared.freeformlayout.model

import android.os.Parcel
import android.os.Parcelable

/** Nodes that make up the layout tree data for the Freeform layout. */
sealed interface FreeformLayoutNode : Parcelable {
    /**
     * A unique identifier for this layout node. Typically {@code FreeformElementKey}s for {@link
     * Element}s and {@code String} IDs for {@link Container}s.
     */
    val uniqueLayoutId: Any

    /** Leaf node in the layout tree that represents an element identified by its {@code key}. */
    data class Element(val key: FreeformElementKey) : FreeformLayoutNode {
        /**
         * A type tag is written first because one shared CREATOR decodes both subtypes. The tag is
         * the simple class name, so renaming this class changes what is written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(Element::class.simpleName)
            dest.writeParcelable(key, 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Element ids are keys and Container ids are Strings, so the two kinds of id never compare
         * equal.
         */
        override val uniqueLayoutId: Any
            get() = key
    }

    /** Container node identified by its {@code id} and arranged according to a layout rule. */
    data class Container(val id: String, val layoutRule: FreeformLayoutRule) : FreeformLayoutNode {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(Container::class.simpleName)
            dest.writeString(id)
            dest.writeParcelable(layoutRule, 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        override val uniqueLayoutId: Any
            get() = id
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeformLayoutNode> =
            object : Parcelable.Creator<FreeformLayoutNode> {
                override fun createFromParcel(parcel: Parcel): FreeformLayoutNode {
                    // Any tag other than Element's is decoded as a Container. Both writers must
                    // therefore keep their tag-first order, or fields are misread.
                    return if (parcel.readString() == Element::class.simpleName) {
                        // The typed read rejects any parcelable that is not a FreeformElementKey,
                        // and !! throws on a null key.
                        Element(
                            parcel.readParcelable(
                                FreeformElementKey::class.java.classLoader,
                                FreeformElementKey::class.java
                            )!!
                        )
                    } else {
                        // Reads id and then the rule, matching the write order in
                        // Container.writeToParcel. Either value being null throws.
                        Container(
                            parcel.readString()!!,
                            parcel.readParcelable(
                                FreeformLayoutRule::class.java.classLoader,
                                FreeformLayoutRule::class.java
                            )!!
                        )
                    }
                }

                override fun newArray(size: Int): Array<FreeformLayoutNode?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
