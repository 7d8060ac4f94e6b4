/*
 * Collects "name=value" strings and joins them as SimpleClassName{a=1, b=2}.
 */
package com.google.android.gms.common.internal;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

public final class Objects$ToStringHelper {
    public List zza;
    public AbstractSafeParcelable zzb;

    /**
     * The value comes first and the name second: add(5, "x") stores "x=5". zza must already hold a
     * list.
     */
    public final void add(Object obj, String str) {
        this.zza.add(str + "=" + String.valueOf(obj));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(100);
        sb.append(this.zzb.getClass().getSimpleName());
        sb.append('{');
        List list = this.zza;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            sb.append((String) list.get(i));
            // Separators go only between entries, so an empty list gives "Name{}".
            if (i < size - 1) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
