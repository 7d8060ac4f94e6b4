/*
 * Runnable that dispatches the RotationButtonController in f$0 to one of three static controller
 * methods according to the tag, so one class serves three distinct tasks.
 */
package com.android.systemui.shared.rotation;

public final class RotationButtonController$$ExternalSyntheticLambda1 implements Runnable {
    public final byte $r8$classId;
    public RotationButtonController f$0;

    @Override // java.lang.Runnable
    public final void run() {
        // Tags 0 and 1 pick the first two methods; 2 and every other byte fall through to the
        // default third method.
        switch (this.$r8$classId) {
            case 0:
                RotationButtonController.$r8$lambda$v8zKgnLnB0x4ITiEe6uz7ljSw70(this.f$0);
                return;
            case 1:
                RotationButtonController.$r8$lambda$XbPx02khgzSSFVlF2h4Oi1_ClaM(this.f$0);
                return;
            default:
                RotationButtonController.$r8$lambda$D58ZpvNW96AlzV9dF8JI44h2umw(this.f$0);
                return;
        }
    }

    public RotationButtonController$$ExternalSyntheticLambda1(byte b) {
        this.$r8$classId = b;
    }
}
