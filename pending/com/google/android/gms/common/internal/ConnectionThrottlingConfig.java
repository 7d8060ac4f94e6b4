/*
 * Writes a SparseArray of Parcelable values as field 1, inside the same zza(parcel, 20293)/zzb
 * header pair that the sibling classes use. The array is cloned first, and every read comes from
 * that copy. Each entry is written as its int key followed by a slot that holds 0 for a null
 * value, or the value's byte length (after back-patching) followed by its bytes.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConnectionThrottlingConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionThrottlingConfig> CREATOR = new zzx();
    public SparseArray zza;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.zza(parcel, 20293);
        // Iterating a copy keeps size(), keyAt and valueAt consistent for the whole loop. A null
        // array skips field 1.
        SparseArray clone = this.zza == null ? null : this.zza.clone();
        if (clone != null) {
            int arrayStart = SafeParcelWriter.zza(parcel, 1);
            int size = clone.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                // Keys are written in the array's index order, one int each, directly before their
                // value slot.
                parcel.writeInt(clone.keyAt(index));
                Parcelable parcelable = (Parcelable) clone.valueAt(index);
                if (parcelable == null) {
                    parcel.writeInt(0);
                } else {
                    // Write a presence flag, then back-patch it with the element's size
                    int dataPosition = parcel.dataPosition();
                    parcel.writeInt(1);
                    int dataPosition2 = parcel.dataPosition();
                    // Values receive flags 0 here, not the caller's i.
                    parcelable.writeToParcel(parcel, 0);
                    int dataPosition3 = parcel.dataPosition();
                    parcel.setDataPosition(dataPosition);
                    parcel.writeInt(dataPosition3 - dataPosition2);
                    parcel.setDataPosition(dataPosition3);
                }
            }
            SafeParcelWriter.zzb(parcel, arrayStart);
        }
        SafeParcelWriter.zzb(parcel, header);
    }
}
