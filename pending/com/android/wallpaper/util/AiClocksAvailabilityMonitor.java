package com.android.wallpaper.util;

import android.content.ComponentName;
import android.content.Intent;

import com.android.wallpaper.config.Flags;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;
import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Holds availability state. Readers should use isAvailable, which skips the null that _isAvailable
 * may hold.
 */
public final class AiClocksAvailabilityMonitor {
    public CoroutineScope backgroundScope;
    /**
     * Non-null view of _isAvailable. The factory sets both fields together.
     */
    public FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 isAvailable;
    public StateFlowImpl _isAvailable;
    public Flags flags;

    static {
        // Intent targeting the AI clock IPC service.
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.google.android.apps.ai.icons",
                "com.google.android.apps.ai.icons.clockwalk.ipc.ClockwalkIpcService");
        intent.setComponent(componentName);
    }
}
