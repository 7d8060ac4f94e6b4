/*
 * Runnable that calls one of two static KeyButtonRipple methods on the ripple held in f$0,
 * choosing by the byte tag fixed at construction.
 */
package com.android.systemui.shared.navigationbar;

public final class KeyButtonRipple$$ExternalSyntheticLambda0 implements Runnable {
    public final byte $r8$classId;
    /**
     * The constructor does not set this field; it must be assigned before run, or null is passed.
     */
    public KeyButtonRipple f$0;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                KeyButtonRipple.$r8$lambda$zx7APH_IP_AqSxfseOIHRcxOkhE(this.f$0);
                return;
            default:
                KeyButtonRipple.$r8$lambda$j77fuJX7K2yhGDR0C0_o6aG2Vsg(this.f$0);
                return;
        }
    }

    public KeyButtonRipple$$ExternalSyntheticLambda0(byte b) {
        this.$r8$classId = b;
    }
}
