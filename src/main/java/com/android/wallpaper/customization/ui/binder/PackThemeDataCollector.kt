/*
 * Subscribes to the pack theme data flow of the options view model and hands each emitted value to
 * a ThemeOptionsCollector built over the given option views and icons.
 */
package com.android.wallpaper.customization.ui.binder

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel
import kotlin.jvm.internal.Ref

/**
 * The option views and icons are passed as mutable holders rather than values, so their contents
 * can be filled or replaced after collection starts.
 */
internal suspend fun collectPackThemeData(
  optionsViewModel: ThemePickerCustomizationOptionsViewModel,
  optionPackThemeHome: Ref.ObjectRef<View?>,
  optionPackThemeLock: Ref.ObjectRef<View?>,
  view: View,
  optionPackThemeIconHome: Ref.ObjectRef<LottieAnimationView?>,
  optionPackThemeIconLock: Ref.ObjectRef<LottieAnimationView?>,
  optionPackThemeIconLockDefault: Ref.ObjectRef<ImageView?>,
  optionPackThemeIconHomeDefault: Ref.ObjectRef<ImageView?>,
): Unit {
  // collect suspends the caller until the flow completes or the coroutine is cancelled.
  optionsViewModel.packThemeViewModel.packThemeData.collect(
    ThemeOptionsCollector(
      optionPackThemeHome,
      optionPackThemeLock,
      view,
      optionPackThemeIconHome,
      optionPackThemeIconLock,
      optionPackThemeIconLockDefault,
      optionPackThemeIconHomeDefault,
    )
  )
}
