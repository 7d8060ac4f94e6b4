/*
 * Rebuilds AtlasData objects from a Parcel that holds a size-prefixed block: a leading int gives
 * the block length, the fields follow in a fixed order, and reading stops once the block is used
 * up. The finally step moves the cursor to the end of the block, so later reads from the same
 * Parcel stay aligned.
 */
package com.google.android.apps.ai.icons.clockwalk.aidl.data;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class AtlasData$1 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        AtlasData instance = new AtlasData();
        int blockSize, dataPosition;
        // Get the initial dataPosition
        dataPosition = in.dataPosition();
        // Size of the parcelable, including this int
        blockSize = in.readInt();

        try {
            // A block under 4 bytes can't even hold its own size int.
            if (blockSize < 4) {
                throw new BadParcelableException("Parcelable too small");
            }
            // Each field is read only while bytes remain in the block, so a shorter block leaves
            // later fields at their defaults; for example, a block that ends after type leaves
            // metrics, kernings and fontSize unset.
            if ((in.dataPosition() - dataPosition) < blockSize) {
                instance.imageUri = in.readString();
                if ((in.dataPosition() - dataPosition) < blockSize) {
                    instance.type = in.readByte();
                    if ((in.dataPosition() - dataPosition) < blockSize) {
                        instance.metrics = in.createTypedArrayList(GlyphMetrics.CREATOR);
                        if ((in.dataPosition() - dataPosition) < blockSize) {
                            instance.kernings = in.createTypedArrayList(GlyphKerning.CREATOR);
                            if ((in.dataPosition() - dataPosition) < blockSize) {
                                instance.fontSize = in.readInt();
                            }
                        }
                    }
                }
            }
        } finally {
          // Move the cursor to the end of the parcelable, whatever was read.
          if (dataPosition > Integer.MAX_VALUE - blockSize) {
            throw new BadParcelableException("Overflow in the size of parcelable");
          }
          in.setDataPosition(dataPosition + blockSize);
        }

        return instance;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new AtlasData[size];
    }
}
