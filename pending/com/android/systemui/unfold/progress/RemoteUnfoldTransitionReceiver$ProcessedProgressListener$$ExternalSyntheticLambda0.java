/*
 * Function0 holding only a tag, which picks one of three static ProcessedProgressListener methods
 * whose result invoke returns unchanged.
 */
package com.android.systemui.unfold.progress;

import kotlin.jvm.functions.Function0;

public final class RemoteUnfoldTransitionReceiver$ProcessedProgressListener$$ExternalSyntheticLambda0 implements Function0 {
    public final byte $r8$classId;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tags 0 and 1 select the first two methods; 2 and any other byte value select the third,
        // so an unexpected tag still returns a value instead of throwing.
        switch (this.$r8$classId) {
            case 0:
                return RemoteUnfoldTransitionReceiver$ProcessedProgressListener.$r8$lambda$oV83xVfmPp63wbCYJW2LE1uPWMY();
            case 1:
                return RemoteUnfoldTransitionReceiver$ProcessedProgressListener.$r8$lambda$_0mbKT1DDBNGAETpWBX3Cdn_79w();
            default:
                return RemoteUnfoldTransitionReceiver$ProcessedProgressListener.$r8$lambda$Y1jXKNxrqaCopKNhmP_DibB16k0();
        }
    }

    public RemoteUnfoldTransitionReceiver$ProcessedProgressListener$$ExternalSyntheticLambda0(byte b) {
        this.$r8$classId = b;
    }
}
