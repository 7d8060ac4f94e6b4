/*
 * Shows the no-pack-theme-intent error message when a pack theme option is clicked while no intent
 * is available. lifecycleOwner, view and optionsViewModel must be set before the first click.
 */
package com.android.wallpaper.customization.ui.binder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel

internal class PackThemeMissingClickListener(
  val classId: Byte
) : View.OnClickListener {
  public lateinit var lifecycleOwner: LifecycleOwner


  public lateinit var view: View


  public lateinit var optionsViewModel: ThemePickerCustomizationOptionsViewModel


  public lateinit var binder: ThemePickerCustomizationOptionsBinder

  override public fun onClick(clickedView: View) {
    // Both classId branches make the same call, so the home (0) and lock (any other value) options
    // behave alike.
    when(classId) {
      0.toByte() -> ThemePickerCustomizationOptionsBinder.showNoPackThemeIntentErrorMessage(lifecycleOwner,
          view, optionsViewModel)
      else -> ThemePickerCustomizationOptionsBinder.showNoPackThemeIntentErrorMessage(lifecycleOwner,
          view, optionsViewModel)
    }
  }



}
