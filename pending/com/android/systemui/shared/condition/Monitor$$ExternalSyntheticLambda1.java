/*
 * Runnable that, when run, passes its two Object fields to one of two static methods, casting each
 * to the types that method takes.
 */
package com.android.systemui.shared.condition;

public final class Monitor$$ExternalSyntheticLambda1 implements Runnable {
    public final byte $r8$classId;
    /**
     * The constructor leaves both fields null, so they must be assigned before run.
     */
    public Object f$0;
    public Object f$1;

    @Override // java.lang.Runnable
    public final void run() {
        // Tag 0 needs a Monitor and a token in the fields, and any other tag needs a Monitor$1 and
        // a Condition; a mismatch throws ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                Monitor.$r8$lambda$HotZ55Sfhnvjwfdg9MCQ5LImxVQ((Monitor) this.f$0, (Monitor$Subscription$Token) this.f$1);
                return;
            default:
                Monitor$1.$r8$lambda$REYVLAMnxPIyByWY92jaxu3szwE((Monitor$1) this.f$0, (Condition) this.f$1);
                return;
        }
    }

    public Monitor$$ExternalSyntheticLambda1(byte b) {
        this.$r8$classId = b;
    }
}
