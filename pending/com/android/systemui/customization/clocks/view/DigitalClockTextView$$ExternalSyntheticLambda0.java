/*
 * Offers two static functions of DigitalClockTextView, each taking a LogMessage, as one Function1
 * type. The byte passed to the constructor picks which one invoke calls, and the result is
 * returned as is.
 */
package com.android.systemui.customization.clocks.view;

import com.android.systemui.log.core.LogMessage;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class DigitalClockTextView$$ExternalSyntheticLambda0 implements Function1 {
    // Selects which lambda body this instance runs.
    public final /* synthetic */ byte $r8$classId;

    public DigitalClockTextView$$ExternalSyntheticLambda0(byte classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any selector other than 0 runs the second function.
        switch (this.$r8$classId) {
            case 0:
                return DigitalClockTextView.$r8$lambda$O8VBpAGdXIKKgKI2XUy7GIKpQ20((LogMessage) obj);
            default:
                return DigitalClockTextView.$r8$lambda$5bPBQshRAQ9QpZD70h8U4jjgq6o((LogMessage) obj);
        }
    }
}
