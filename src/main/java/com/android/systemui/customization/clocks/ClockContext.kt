package com.android.systemui.customization.clocks

import android.content.Context
import android.content.res.Resources
import android.os.Vibrator
import com.android.systemui.log.core.MessageBuffer
import com.android.systemui.plugins.keyguard.ui.clocks.ClockSettings
import java.util.concurrent.Executor

/** What a clock face is made with: its context and resources, settings, log and executors. */
interface ClockContext {
    val context: Context
    val resources: Resources
    val settings: ClockSettings
    val messageBuffer: MessageBuffer
    val vibrator: Vibrator?
    val timeKeeper: TimeKeeper
    val mainExecutor: Executor
    val bgExecutor: Executor
    val isAnimationEnabled: Boolean
}
