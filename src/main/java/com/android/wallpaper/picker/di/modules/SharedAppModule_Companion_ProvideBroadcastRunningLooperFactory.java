/*
 * Builds a looper for broadcast handling on its own background-priority thread; every get() starts
 * a new thread, and InstanceHolder keeps one shared factory.
 */
package com.android.wallpaper.picker.di.modules;

import android.os.HandlerThread;
import android.os.Process;

import dagger.internal.Provider;

public final class SharedAppModule_Companion_ProvideBroadcastRunningLooperFactory implements Provider {
    /** Starts a background thread whose looper runs the app's broadcast receivers. */
    @Override
    public final Object get() {
        HandlerThread thread = new HandlerThread("BroadcastRunning", Process.THREAD_PRIORITY_BACKGROUND);
        // Started first, since getLooper() returns null for a thread that is not alive.
        thread.start();
        return thread.getLooper();
    }

    public static final class InstanceHolder {
        public static final SharedAppModule_Companion_ProvideBroadcastRunningLooperFactory INSTANCE =
                new SharedAppModule_Companion_ProvideBroadcastRunningLooperFactory();
    }
}
