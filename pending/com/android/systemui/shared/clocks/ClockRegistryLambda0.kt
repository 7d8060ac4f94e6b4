/*
 * Routes one untyped argument to a static handler on ClockRegistry or ClockRegistryPluginListener,
 * or to createPreviewClockFailureMessage, chosen by the classId byte fixed at construction, so one
 * class can serve as many one-argument functions.
 */
package com.android.systemui.shared.clocks

import com.android.systemui.log.core.LogMessage
import com.android.systemui.plugins.keyguard.ui.clocks.ClockController

class ClockRegistryLambda0(private val classId: Byte) : Function1<Any, Any> {
  override fun invoke(p0: Any): Any {
    // Id 0 casts the argument to ClockController, and ids 1 through 13 and any other value cast it
    // to LogMessage, so passing the wrong type throws ClassCastException.
    return when(classId.toInt()) {
      0 -> ClockRegistry.lambda0(p0 as ClockController)
      1 -> createPreviewClockFailureMessage(p0 as LogMessage)
      2 -> ClockRegistry.lambda2(p0 as LogMessage)
      3 -> ClockRegistry.lambda3(p0 as LogMessage)
      4 -> ClockRegistry.lambda4(p0 as LogMessage)
      5 -> ClockRegistry.lambda5(p0 as LogMessage)
      6 -> ClockRegistry.lambda6(p0 as LogMessage)
      7 -> ClockRegistry.lambda7(p0 as LogMessage)
      8 -> ClockRegistry.lambda8(p0 as LogMessage)
      9 -> ClockRegistryPluginListener.lambda9(p0 as LogMessage)
      10 -> ClockRegistryPluginListener.lambda10(p0 as LogMessage)
      11 -> ClockRegistryPluginListener.lambda11(p0 as LogMessage)
      12 -> ClockRegistryPluginListener.lambda12(p0 as LogMessage)
      13 -> ClockRegistryPluginListener.lambda13(p0 as LogMessage)
      else -> ClockRegistryPluginListener.lambda14(p0 as LogMessage)
    }
  }
}
