/*
 * Reacts to each emitted pack theme intent by rebinding the click listeners on the home and lock
 * pack theme options. A non-null intent installs PackThemeClickListener, which checks that the
 * intent resolves before opening the activity. A null one installs PackThemeMissingClickListener,
 * which only shows the error message. The home option gets id 0 and the lock option id 1. All
 * lateinit properties must be set before the first emission.
 */
package com.android.wallpaper.customization.ui.binder

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class PackThemeIntentCollector : FlowCollector<Intent?> {
  public lateinit var lifecycleOwner: LifecycleOwner


  public lateinit var view: View


  public lateinit var optionsViewModel: ThemePickerCustomizationOptionsViewModel


  public lateinit var backgroundScope: CoroutineScope


  public lateinit var navigateToPackThemeActivity: (Intent) -> Unit


  public lateinit var optionPackThemeLock: Ref.ObjectRef<View?>


  public lateinit var optionPackThemeHome: Ref.ObjectRef<View?>


  public lateinit var binder: ThemePickerCustomizationOptionsBinder

  override suspend public fun emit(value: Intent?) {
    // Properties are copied into locals first because inside the apply blocks below the same names
    // refer to the new listener's properties.
    val scope = backgroundScope
    val navigate = navigateToPackThemeActivity
    val owner = lifecycleOwner
    val model = optionsViewModel
    val rootView = view
    val optionsBinder = binder
    // Each option holder is read at emission time. An option whose element is still null gets no
    // listener for this value.
    val homeOption = optionPackThemeHome.element
    if (value != null) {
      // The intent exists: clicking an option checks that it resolves before opening it
      if (homeOption != null) {
        // A new listener replaces any earlier one, so the most recently emitted intent decides
        // what a click does.
        homeOption.setOnClickListener(PackThemeClickListener(0.toByte()).apply {
          backgroundScope = scope
          binder = optionsBinder
          view = rootView
          intent = value
          optionsViewModel = model
          navigateToPackThemeActivity = navigate
          lifecycleOwner = owner
        })
      }
      val lockOption = optionPackThemeLock.element
      if (lockOption != null) {
        lockOption.setOnClickListener(PackThemeClickListener(1.toByte()).apply {
          backgroundScope = scope
          binder = optionsBinder
          view = rootView
          intent = value
          optionsViewModel = model
          navigateToPackThemeActivity = navigate
          lifecycleOwner = owner
        })
      }
    } else {
      // No intent: clicking an option only shows the error message
      if (homeOption != null) {
        homeOption.setOnClickListener(PackThemeMissingClickListener(0.toByte()).apply {
          binder = optionsBinder
          lifecycleOwner = owner
          view = rootView
          optionsViewModel = model
        })
      }
      val lockOption = optionPackThemeLock.element
      if (lockOption != null) {
        lockOption.setOnClickListener(PackThemeMissingClickListener(1.toByte()).apply {
          binder = optionsBinder
          lifecycleOwner = owner
          view = rootView
          optionsViewModel = model
        })
      }
    }
  }
}
