/*
 * Writes a connection description into a Parcel as numbered fields: a Bundle (1), a Feature array
 * (2), an int (3) and two nested configuration objects (4, 5). The fields are written in id order
 * between the zza(parcel, 20293) header and the closing zzb on its returned position. Each
 * variable-length field is wrapped in its own zza/zzb pair.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConnectionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new zzv();
    public Bundle zza;
    public Feature[] zzb;
    public int zzc;
    public ConnectionTelemetryConfiguration zzd;
    public ConnectionThrottlingConfig zze;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.zza(parcel, 20293);
        Bundle bundle = this.zza;
        // A null Bundle writes nothing for field 1, not even its zza/zzb markers; the Feature
        // array below is handled the same way.
        if (bundle != null) {
            int bundleStart = SafeParcelWriter.zza(parcel, 1);
            parcel.writeBundle(bundle);
            SafeParcelWriter.zzb(parcel, bundleStart);
        }
        Feature[] features = this.zzb;
        if (features != null) {
            int featuresStart = SafeParcelWriter.zza(parcel, 2);
            int length = features.length;
            // The count includes null slots, so element order is kept: [f, null] writes 2, then
            // f's slot, then a single 0.
            parcel.writeInt(length);
            for (int index = 0; index < length; index++) {
                Feature feature = features[index];
                if (feature == null) {
                    parcel.writeInt(0);
                } else {
                    // Write a presence flag, then back-patch it with the element's size
                    int dataPosition = parcel.dataPosition();
                    parcel.writeInt(1);
                    int dataPosition2 = parcel.dataPosition();
                    feature.writeToParcel(parcel, i);
                    int dataPosition3 = parcel.dataPosition();
                    parcel.setDataPosition(dataPosition);
                    // Example: if the flag sits at offset 100 and the Feature ends at 128, the
                    // slot becomes 128 - 104 = 24, the Feature's byte length. Writing then resumes
                    // at 128.
                    parcel.writeInt(dataPosition3 - dataPosition2);
                    parcel.setDataPosition(dataPosition3);
                }
            }
            SafeParcelWriter.zzb(parcel, featuresStart);
        }
        int value = this.zzc;
        SafeParcelWriter.zzc(3, 4, parcel);
        parcel.writeInt(value);
        SafeParcelWriter.writeParcelable(parcel, 4, this.zzd, i);
        SafeParcelWriter.writeParcelable(parcel, 5, this.zze, i);
        SafeParcelWriter.zzb(parcel, header);
    }
}
