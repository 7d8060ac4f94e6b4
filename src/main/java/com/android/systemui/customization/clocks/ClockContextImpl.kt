/*
 * Holds, as one immutable value, everything a clock receives through ClockContext: context,
 * resources, settings, message buffer, time keeper, executors and the animation flag.
 */
package com.android.systemui.customization.clocks

import android.content.Context
import android.content.res.Resources
import android.os.Vibrator
import com.android.systemui.log.core.MessageBuffer
import com.android.systemui.plugins.keyguard.ui.clocks.ClockSettings
import java.util.concurrent.Executor

/**
 * Data-class equality compares all nine properties, and vibrator is the only one that may be null.
 */
data class ClockContextImpl(
  override val context: Context,
  override val resources: Resources,
  override val settings: ClockSettings,
  override val messageBuffer: MessageBuffer,
  override val vibrator: Vibrator?,
  override val timeKeeper: TimeKeeper,
  override val mainExecutor: Executor,
  override val bgExecutor: Executor,
  override val isAnimationEnabled: Boolean,
) : ClockContext
