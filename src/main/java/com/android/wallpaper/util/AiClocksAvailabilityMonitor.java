/*
 * Publishes whether the AI clock IPC service is installed. checkAvailability asks the package
 * manager for services that match an intent naming that exact component and writes the result into
 * _isAvailable. isAvailable exposes that state without its null start value.
 */
package com.android.wallpaper.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.wallpaper.config.Flags;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AiClocksAvailabilityMonitor {
    public CoroutineScope backgroundScope;
    public Flow<Boolean> isAvailable;
    /**
     * Backing state for isAvailable; checkAvailability writes to it.
     */
    public MutableStateFlow<Boolean> _isAvailable;
    public Flags flags;

    private static final Intent CLOCKWALK_SERVICE_INTENT;

    static {
        // Intent targeting the AI clock IPC service.
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.google.android.apps.ai.icons",
                "com.google.android.apps.ai.icons.clockwalk.ipc.ClockwalkIpcService");
        intent.setComponent(componentName);
        CLOCKWALK_SERVICE_INTENT = intent;
    }

    /** AI clocks are available when the AI icons app's clock service is installed. */
    public void checkAvailability(Context context) {
        // An empty match list means the component is not installed, which gives false; the query
        // runs on the calling thread with no extra flags.
        _isAvailable.setValue(
                !context.getPackageManager().queryIntentServices(CLOCKWALK_SERVICE_INTENT, 0)
                        .isEmpty());
    }
}
