/*
 * Serves three bodies through one Function0 type: two static functions of DefaultClockFaceLayout
 * and one of DefaultClockFaceLayout$Companion$ClockElement. The constructor sets only the
 * selector, so f$0 must be assigned before invoke.
 */
package com.android.systemui.customization.clocks.view;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DefaultClockFaceLayout$$ExternalSyntheticLambda2 implements Function0 {
    // Selects which lambda body this instance runs.
    public final /* synthetic */ byte $r8$classId;
    /**
     * Receiver for the call: a DefaultClockFaceLayout for classId 0 or 1, otherwise a
     * DefaultClockFaceLayout$Companion$ClockElement; a mismatch makes the cast throw.
     */
    public /* synthetic */ Object f$0;

    public DefaultClockFaceLayout$$ExternalSyntheticLambda2(byte classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return DefaultClockFaceLayout.$r8$lambda$rrZJ0mC6wuyDpF7WhjkjxbeTc80((DefaultClockFaceLayout) this.f$0);
            case 1:
                return DefaultClockFaceLayout.$r8$lambda$2a65_C3bKwtpaIli71PofoR6UY8((DefaultClockFaceLayout) this.f$0);
            default:
                return DefaultClockFaceLayout$Companion$ClockElement.$r8$lambda$KasjDrHYjmz_U_6wgZM25RPFTcM(
                        (DefaultClockFaceLayout$Companion$ClockElement) this.f$0);
        }
    }
}
