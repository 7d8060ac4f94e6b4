/*
 * Wraps two ClockRegistryPluginListener handlers as one-argument functions over ClockInfo, chosen
 * by classId, and passes both the shared registry and flag.
 */
package com.android.systemui.shared.clocks

import kotlin.jvm.internal.Ref

public class ClockRegistryPluginListenerLambda1(private val classId: Byte) : Function1<Any, Any> {
  public lateinit var registry: ClockRegistry

  /**
   * BooleanRef is a mutable box, so any write a handler makes to it is seen by every holder of the
   * same ref.
   */
  public lateinit var flag: Ref.BooleanRef

  public override fun invoke(p0: Any): Any {
    var `t`: ClockRegistry.ClockInfo = p0 as ClockRegistry.ClockInfo
    return when(classId.toInt()) {
      0 -> ClockRegistryPluginListener.lambda0(flag, registry, `t`)
      else -> ClockRegistryPluginListener.lambda1(flag, registry, `t`)
    }
  }
}
