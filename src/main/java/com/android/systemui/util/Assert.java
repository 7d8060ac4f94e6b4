package com.android.systemui.util;

import android.os.Looper;

/** Checks of the thread that code runs on. */
public final class Assert {
    private Assert() {}

    /** Throws unless called on the main thread. */
    public static void isMainThread() {
        if (!Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("should be called from the main thread. Main thread: "
                    + Looper.getMainLooper().getThread().getName() + "; current thread: "
                    + Thread.currentThread().getName());
        }
    }
}
