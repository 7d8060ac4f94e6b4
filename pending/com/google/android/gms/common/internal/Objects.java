/*
 * Creates a helper with its target and empty list set.
 */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public abstract class Objects {
    public static Objects$ToStringHelper toStringHelper(AbstractSafeParcelable abstractSafeParcelable) {
        Objects$ToStringHelper helper = new Objects$ToStringHelper();
        helper.zzb = abstractSafeParcelable;
        helper.zza = new ArrayList();
        // Orders both field stores before any later store that publishes the helper.
        VarHandle.storeStoreFence();
        return helper;
    }
}
