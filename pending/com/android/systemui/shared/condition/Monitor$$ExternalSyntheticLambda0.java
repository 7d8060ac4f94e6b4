/*
 * Adapts a Monitor and a subscription token into a Consumer of Condition. Each accepted object is
 * cast to Condition and passed, with both stored fields, to one of two static Monitor methods
 * picked by the tag.
 */
package com.android.systemui.shared.condition;

import java.util.function.Consumer;

public final class Monitor$$ExternalSyntheticLambda0 implements Consumer {
    public final byte $r8$classId;
    public Monitor f$0;
    public Monitor$Subscription$Token f$1;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Only tag 0 selects the first method; every other byte value, not just 1, selects the
        // second.
        switch (this.$r8$classId) {
            case 0:
                Monitor.$r8$lambda$SLZpye_t22NZmLOaofAUuHuOSn4(this.f$0, this.f$1, (Condition) obj);
                return;
            default:
                Monitor.$r8$lambda$4lOgnXwI6F9Y_cCXtRN__klp2Ms(this.f$0, this.f$1, (Condition) obj);
                return;
        }
    }

    public Monitor$$ExternalSyntheticLambda0(byte b) {
        this.$r8$classId = b;
    }
}
