/*
 * Turns three ClockRegistry handlers that take a registry and a ClockController into one-argument
 * functions chosen by classId. The lateinit registry must be assigned before invoke.
 */
package com.android.systemui.shared.clocks

import com.android.systemui.plugins.keyguard.ui.clocks.ClockController

class ClockRegistryLambda5(private val classId: Byte) : Function1<Any, Any> {
  public lateinit var registry: ClockRegistry
  public override fun invoke(p0: Any): Any {
    var `t`: ClockController = p0 as ClockController
    return when(classId.toInt()) {
      0 -> ClockRegistry.lambda5_0(registry, `t`)
      1 -> ClockRegistry.lambda5_1(registry, `t`)
      else -> ClockRegistry.lambda5_2(registry, `t`)
    }
  }
}
