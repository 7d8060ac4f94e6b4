/*
 * Function0 with no captured state that, by its tag, calls one of four static
 * ResourceUnfoldTransitionConfig methods and returns the result.
 */
package com.android.systemui.unfold.config;

import kotlin.jvm.functions.Function0;

public final class ResourceUnfoldTransitionConfig$$ExternalSyntheticLambda0 implements Function0 {
    public final byte $r8$classId;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tags 0 to 2 call methods that return boolean, boxed with Boolean.valueOf; the default
        // branch returns its method's object result unchanged, so callers must know which tag
        // yields which type.
        switch (this.$r8$classId) {
            case 0:
                return Boolean.valueOf(ResourceUnfoldTransitionConfig.$r8$lambda$dwCz6iw9Dyw_t7F7VUmfoU_zGAA());
            case 1:
                return Boolean.valueOf(ResourceUnfoldTransitionConfig.$r8$lambda$0G68RFQ2MXLeNI8t33Ph7_L7iu8());
            case 2:
                return Boolean.valueOf(ResourceUnfoldTransitionConfig.$r8$lambda$vLQcaB7ASNAiy9Op_e19SPEHQOE());
            default:
                return ResourceUnfoldTransitionConfig.$r8$lambda$vU6_F5ozkus1_iAaFLEuuUEQ_l4();
        }
    }

    public ResourceUnfoldTransitionConfig$$ExternalSyntheticLambda0(byte b) {
        this.$r8$classId = b;
    }
}
