/*
 * Forwards a Composer and an Integer, together with three captured values, to a static function of
 * the large or small clock element, giving both as one Function2 type. The creator must fill f$0,
 * f$1 and f$2 after construction, because the constructor sets only the selector.
 */
package com.android.systemui.customization.clocks.view;

import androidx.compose.runtime.Composer;
import com.android.systemui.plugins.keyguard.ui.composable.elements.LockscreenScope;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class DefaultClockFaceLayout$LargeClockElement$$ExternalSyntheticLambda0 implements Function2 {
    // Selects which lambda body this instance runs.
    public final /* synthetic */ byte $r8$classId;
    public /* synthetic */ DefaultClockFaceLayout$Companion$ClockElement f$0;
    public /* synthetic */ LockscreenScope f$1;
    public /* synthetic */ int f$2;

    public DefaultClockFaceLayout$LargeClockElement$$ExternalSyntheticLambda0(byte classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // classId 0 needs a DefaultClockFaceLayout$LargeClockElement in f$0, and any other value
        // needs a DefaultClockFaceLayout$SmallClockElement, or the cast throws.
        switch (this.$r8$classId) {
            case 0:
                return DefaultClockFaceLayout$LargeClockElement.$r8$lambda$0GOyaugxVPR3f40GjWyqTgLZsUM(
                        (DefaultClockFaceLayout$LargeClockElement) this.f$0, this.f$1, this.f$2, (Composer) obj, (Integer) obj2);
            default:
                return DefaultClockFaceLayout$SmallClockElement.$r8$lambda$7R9CfKxQ9aya4Ujsg1tfmD0NuCE(
                        (DefaultClockFaceLayout$SmallClockElement) this.f$0, this.f$1, this.f$2, (Composer) obj, (Integer) obj2);
        }
    }
}
