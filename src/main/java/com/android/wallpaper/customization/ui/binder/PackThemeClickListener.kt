/*
 * Handles a click on a pack theme option by launching, in backgroundScope, a check that the stored
 * intent resolves, which then opens the pack theme activity or shows an error message. Every
 * lateinit property must be set before the first click.
 */
package com.android.wallpaper.customization.ui.binder

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PackThemeClickListener(
  val classId: Byte
) : View.OnClickListener {
  public lateinit var intent: Intent


  public lateinit var navigateToPackThemeActivity: (Intent) -> Unit


  public lateinit var lifecycleOwner: LifecycleOwner


  public lateinit var view: View


  public lateinit var optionsViewModel: ThemePickerCustomizationOptionsViewModel


  public lateinit var backgroundScope: CoroutineScope


  public lateinit var binder: ThemePickerCustomizationOptionsBinder

  override public fun onClick(clickedView: View) {
    // classId 0 runs packThemeIntentCheck and any other value runs packThemeIntentRecheck. The
    // clicked view is ignored in favour of the view property.
    when(classId) {
      0.toByte() -> backgroundScope.launch { packThemeIntentCheck(view, intent, optionsViewModel, navigateToPackThemeActivity, lifecycleOwner) }
      else -> backgroundScope.launch { packThemeIntentRecheck(view, intent, optionsViewModel, navigateToPackThemeActivity, lifecycleOwner) }
    }
  }



}
