/*
 * Runnable that hands the FloatingRotationButton in f$0 to one of two static
 * FloatingRotationButton methods, the choice fixed by the final tag given to the constructor.
 */
package com.android.systemui.shared.rotation;

public final class FloatingRotationButton$$ExternalSyntheticLambda0 implements Runnable {
    public final byte $r8$classId;
    public FloatingRotationButton f$0;

    @Override // java.lang.Runnable
    public final void run() {
        // Tag 0 picks the first method; any other value picks the second.
        switch (this.$r8$classId) {
            case 0:
                FloatingRotationButton.$r8$lambda$wvHzuL5V_DYG_JYpNSyv6c3EhgE(this.f$0);
                return;
            default:
                FloatingRotationButton.$r8$lambda$uz26apuKbara3ZRWvTiaiXZDKlo(this.f$0);
                return;
        }
    }

    public FloatingRotationButton$$ExternalSyntheticLambda0(byte b) {
        this.$r8$classId = b;
    }
}
