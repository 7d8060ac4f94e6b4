/*
 * Serializes an atlas description (image URI, type byte, glyph metrics, glyph kernings and font
 * size) into a Parcel and back. writeToParcel writes a 4-byte size header and then the fields in a
 * fixed order. CREATOR reads the fields in that same order, stops once the header's byte count is
 * used up, and then jumps to the record's end. Any change to the field order has to be made in
 * both methods together.
 */
package com.google.android.apps.ai.icons.clockwalk.aidl.data;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.wm.shell.recents.DisplayFinishOptions$1$$ExternalSyntheticBUOutline0;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AtlasData implements Parcelable {
    public static final Creator<AtlasData> CREATOR = new Creator<AtlasData>() { // from class: com.google.android.apps.ai.icons.clockwalk.aidl.data.AtlasData.1
        @Override // android.os.Parcelable.Creator
        public final AtlasData createFromParcel(Parcel parcel) {
            AtlasData atlasData = new AtlasData();
            int dataPosition = parcel.dataPosition();
            // readInt is the record length in bytes, counted from dataPosition and including the
            // header itself, so a value below 4 cannot even cover the header.
            int readInt = parcel.readInt();
            try {
                if (readInt < 4) {
                    throw new BadParcelableException("Parcelable too small");
                }
                // Each field is read only while fewer than readInt bytes have been consumed. In a
                // shorter record the later fields keep their defaults: a record that ends after
                // type leaves metrics and kernings null and fontSize 0.
                if (parcel.dataPosition() - dataPosition < readInt) {
                    atlasData.imageUri = parcel.readString();
                    if (parcel.dataPosition() - dataPosition < readInt) {
                        atlasData.type = parcel.readByte();
                        if (parcel.dataPosition() - dataPosition < readInt) {
                            atlasData.metrics = parcel.createTypedArrayList(GlyphMetrics.CREATOR);
                            if (parcel.dataPosition() - dataPosition < readInt) {
                                atlasData.kernings = parcel.createTypedArrayList(GlyphKerning.CREATOR);
                                if (parcel.dataPosition() - dataPosition < readInt) {
                                    atlasData.fontSize = parcel.readInt();
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // If a read fails, the position is still moved past the whole record before
                // rethrowing, unless start plus length would overflow int.
                if (dataPosition <= Integer.MAX_VALUE - readInt) {
                    parcel.setDataPosition(dataPosition + readInt);
                    throw e;
                }
                DisplayFinishOptions$1$$ExternalSyntheticBUOutline0.m();
                return null;
            }
            if (dataPosition > Integer.MAX_VALUE - readInt) {
                DisplayFinishOptions$1$$ExternalSyntheticBUOutline0.m();
                return null;
            }
            // Jumping to start plus length also skips any trailing bytes this reader does not
            // read.
            parcel.setDataPosition(dataPosition + readInt);
            return atlasData;
        }

        @Override // android.os.Parcelable.Creator
        public final AtlasData[] newArray(int i) {
            return new AtlasData[i];
        }
    };
    public String imageUri;
    public List kernings;
    public List metrics;
    public byte type;
    public int fontSize = 0;

    @Override // android.os.Parcelable
    public final int describeContents() {
        // The flags are ORed across every element of both lists.
        int describeContents = describeContents(this.metrics);
        return describeContents(this.kernings) | describeContents;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int dataPosition = parcel.dataPosition();
        // This zero is a placeholder for the size, written back below once the end position is
        // known.
        parcel.writeInt(0);
        parcel.writeString(this.imageUri);
        parcel.writeByte(this.type);
        parcel.writeTypedList(this.metrics, i);
        parcel.writeTypedList(this.kernings, i);
        parcel.writeInt(this.fontSize);
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(dataPosition);
        // The size is counted from the header start, so it includes the 4 header bytes; for
        // example, start 100 and end 164 give 64.
        parcel.writeInt(endPosition - dataPosition);
        parcel.setDataPosition(endPosition);
    }

    /**
     * Recurses into collections and ORs each element's flags; null and non-Parcelable values
     * contribute 0.
     */
    public static int describeContents(Object value) {
        int i = 0;
        if (value == null) {
            return 0;
        }
        if (value instanceof Collection) {
            Iterator it = ((Collection) value).iterator();
            while (it.hasNext()) {
                i |= describeContents(it.next());
            }
            return i;
        }
        if (value instanceof Parcelable) {
            return ((Parcelable) value).describeContents();
        }
        return 0;
    }
}
