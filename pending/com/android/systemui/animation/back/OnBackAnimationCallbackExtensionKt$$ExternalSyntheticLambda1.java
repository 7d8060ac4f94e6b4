/*
 * Wraps two no-argument static functions of OnBackAnimationCallbackExtensionKt as one Function0
 * type. The byte passed at construction picks which one invoke calls, and invoke returns that
 * call's result unchanged.
 */
package com.android.systemui.animation.back;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class OnBackAnimationCallbackExtensionKt$$ExternalSyntheticLambda1 implements Function0 {
    // Selects which lambda body this instance runs.
    public final /* synthetic */ byte $r8$classId;

    public OnBackAnimationCallbackExtensionKt$$ExternalSyntheticLambda1(byte classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects the first function; every other byte, whether 1 or 5, reaches the default
        // branch.
        switch (this.$r8$classId) {
            case 0:
                return OnBackAnimationCallbackExtensionKt.$r8$lambda$1_Evw2di0_hkFhVR9xcT_MIQtV0();
            default:
                return OnBackAnimationCallbackExtensionKt.$r8$lambda$7jaZUse8TqpMxsVjaifOrlL3UqM();
        }
    }
}
