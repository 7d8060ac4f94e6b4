/*
 * Function0 that returns the result of one of two static UnfoldRemoteFilter methods, with tag 0
 * choosing the first and any other tag the second; it holds no other state.
 */
package com.android.systemui.unfold.progress;

import kotlin.jvm.functions.Function0;

public final class UnfoldRemoteFilter$$ExternalSyntheticLambda0 implements Function0 {
    public final byte $r8$classId;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return UnfoldRemoteFilter.$r8$lambda$bAUGT2fLIjCnWPIeqBB0z9DSGiw();
            default:
                return UnfoldRemoteFilter.$r8$lambda$_J6eEKlyFxUp1EvjBi4MeE_7nQU();
        }
    }

    public UnfoldRemoteFilter$$ExternalSyntheticLambda0(byte b) {
        this.$r8$classId = b;
    }
}
