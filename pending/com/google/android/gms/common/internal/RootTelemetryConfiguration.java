/*
 * Writes five scalar settings into a Parcel as fields 1 to 5 in order: an int, two booleans and
 * two ints. Every field is always written, with no null checks, between the zza(parcel, 20293)
 * header and the closing zzb.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class RootTelemetryConfiguration extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RootTelemetryConfiguration> CREATOR = new zzbv();
    public boolean zzc;
    public int zze;
    public int zzd;
    public boolean zzb;
    public int zza;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.zza(parcel, 20293);
        int firstValue = this.zza;
        SafeParcelWriter.zzc(1, 4, parcel);
        parcel.writeInt(firstValue);
        boolean firstFlag = this.zzb;
        SafeParcelWriter.zzc(2, 4, parcel);
        // Booleans take a full int, 1 for true and 0 for false.
        parcel.writeInt(firstFlag ? 1 : 0);
        boolean secondFlag = this.zzc;
        SafeParcelWriter.zzc(3, 4, parcel);
        parcel.writeInt(secondFlag ? 1 : 0);
        int secondValue = this.zzd;
        SafeParcelWriter.zzc(4, 4, parcel);
        parcel.writeInt(secondValue);
        int thirdValue = this.zze;
        SafeParcelWriter.zzc(5, 4, parcel);
        parcel.writeInt(thirdValue);
        // zzb receives the position returned by the opening zza, pairing the header with its
        // close.
        SafeParcelWriter.zzb(parcel, header);
    }
}
