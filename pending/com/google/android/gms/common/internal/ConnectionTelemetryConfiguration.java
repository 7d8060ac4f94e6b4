/*
 * Writes a telemetry configuration as six numbered Parcel fields: a nested
 * RootTelemetryConfiguration (1), two booleans (2, 3), an int array (4), an int (5) and a second
 * int array (6). Field numbers come from the write calls, not from the order of the declarations,
 * so zzd is field 4 and zzf is field 6.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConnectionTelemetryConfiguration extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR = new zzw();
    public int[] zzf;
    public int[] zzd;
    public boolean zzb;
    public RootTelemetryConfiguration zza;
    public int zze;
    public boolean zzc;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.writeParcelable(parcel, 1, this.zza, i);
        boolean firstFlag = this.zzb;
        SafeParcelWriter.zzc(2, 4, parcel);
        // Each boolean takes a full int, 1 or 0, after a zzc call with its field number and 4, the
        // byte width of that int.
        parcel.writeInt(firstFlag ? 1 : 0);
        boolean secondFlag = this.zzc;
        SafeParcelWriter.zzc(3, 4, parcel);
        parcel.writeInt(secondFlag ? 1 : 0);
        int[] firstIds = this.zzd;
        // A null array skips field 4 entirely; the same holds for field 6 below.
        if (firstIds != null) {
            int firstIdsStart = SafeParcelWriter.zza(parcel, 4);
            parcel.writeIntArray(firstIds);
            SafeParcelWriter.zzb(parcel, firstIdsStart);
        }
        int value = this.zze;
        SafeParcelWriter.zzc(5, 4, parcel);
        parcel.writeInt(value);
        int[] secondIds = this.zzf;
        if (secondIds != null) {
            int secondIdsStart = SafeParcelWriter.zza(parcel, 6);
            parcel.writeIntArray(secondIds);
            SafeParcelWriter.zzb(parcel, secondIdsStart);
        }
        SafeParcelWriter.zzb(parcel, header);
    }
}
