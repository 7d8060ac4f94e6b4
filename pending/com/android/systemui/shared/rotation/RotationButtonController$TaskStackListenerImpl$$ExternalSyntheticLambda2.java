/*
 * Runnable that runs one of four static TaskStackListenerImpl methods on the listener stored in
 * f$0. The tag passed to the constructor is final, so each instance always runs the same method.
 */
package com.android.systemui.shared.rotation;

public final class RotationButtonController$TaskStackListenerImpl$$ExternalSyntheticLambda2 implements Runnable {
    public final byte $r8$classId;
    /**
     * Assigned after construction; if it is still null when run, null reaches the chosen method.
     */
    public RotationButtonController$TaskStackListenerImpl f$0;

    @Override // java.lang.Runnable
    public final void run() {
        // Tags 0, 1 and 2 map to the first three methods; 3 and any other byte map to the last.
        switch (this.$r8$classId) {
            case 0:
                RotationButtonController$TaskStackListenerImpl.$r8$lambda$aPMClW_h5X2_EmyDyjTq4gopV6s(this.f$0);
                return;
            case 1:
                RotationButtonController$TaskStackListenerImpl.$r8$lambda$y_0BvX68FWRVKjFkcNxwy5Fw66M(this.f$0);
                return;
            case 2:
                RotationButtonController$TaskStackListenerImpl.$r8$lambda$mFMgEMDo6TEILrmbB00ZNtTh_YM(this.f$0);
                return;
            default:
                RotationButtonController$TaskStackListenerImpl.$r8$lambda$X4eIhdzyf1GbTwqUEEYZaOGC3jM(this.f$0);
                return;
        }
    }

    public RotationButtonController$TaskStackListenerImpl$$ExternalSyntheticLambda2(byte b) {
        this.$r8$classId = b;
    }
}
