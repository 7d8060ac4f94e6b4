/*
 * Presents two no-argument static functions of DefaultClockFaceLayout as a single Function0 type.
 * The constructor's byte chooses the function that invoke runs, and invoke returns its result.
 */
package com.android.systemui.customization.clocks.view;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class DefaultClockFaceLayout$$ExternalSyntheticLambda0 implements Function0 {
    // Selects which lambda body this instance runs.
    public final /* synthetic */ byte $r8$classId;

    public DefaultClockFaceLayout$$ExternalSyntheticLambda0(byte classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // classId 0 runs the first function; any other value runs the second.
        switch (this.$r8$classId) {
            case 0:
                return DefaultClockFaceLayout.$r8$lambda$462ZVx25Ohb7Bbn0LAef13wB7WE();
            default:
                return DefaultClockFaceLayout.$r8$lambda$RjlFL2A0oYbkEjSwcmCFeV0IIo0();
        }
    }
}
