/*
 * Exposes two static functions of TypefaceCache that take a LogMessage as one Function1 type. The
 * byte given at construction decides which one invoke calls.
 */
package com.android.systemui.customization.clocks;

import com.android.systemui.log.core.LogMessage;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class TypefaceCache$$ExternalSyntheticLambda0 implements Function1 {
    // Selects which lambda body this instance runs.
    public final /* synthetic */ byte $r8$classId;

    public TypefaceCache$$ExternalSyntheticLambda0(byte classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to LogMessage before either call, so passing any other type throws
        // ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                return TypefaceCache.$r8$lambda$vERj9eE762JU0yZtfTy41mCjl3k((LogMessage) obj);
            default:
                return TypefaceCache.$r8$lambda$kfa83jOP36KSYCORDTazP6GtahY((LogMessage) obj);
        }
    }
}
