/*
 * Dagger-style provider that builds a new ClockPickerRepositoryImpl on every get() call from two
 * injected providers, a main scope and two fixed dispatchers.
 */
package com.android.customization.picker.clock.data.repository

import com.android.systemui.shared.clocks.ClockRegistry
import com.android.systemui.shared.settings.data.repository.SecureSettingsRepository
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideMainScopeFactory
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

class ClockPickerRepositoryImpl_Factory : Provider<ClockPickerRepositoryImpl> {
  /**
   * Both providers must be assigned before get(); reading either one earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var registryProvider: Provider<ClockRegistry>
  lateinit var secureSettingsRepositoryProvider: Provider<SecureSettingsRepository>

  /**
   * The secure settings repository is passed before the registry to match the constructor's order,
   * and no instance is cached between calls.
   */
  override fun get(): ClockPickerRepositoryImpl = ClockPickerRepositoryImpl(
      secureSettingsRepositoryProvider.get(),
      registryProvider.get(),
      SharedAppModule_Companion_ProvideMainScopeFactory.provideMainScope(),
      Dispatchers.Default,
      Dispatchers.Main)
}
