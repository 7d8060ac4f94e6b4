package com.android.wallpaper.customization.ui.binder

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel

/** Same check as [packThemeIntentCheck], used by the lock screen option */
internal suspend fun packThemeIntentRecheck(
  view: View,
  intent: Intent,
  optionsViewModel: ThemePickerCustomizationOptionsViewModel,
  navigateToPackThemeActivity: (Intent) -> Unit,
  lifecycleOwner: LifecycleOwner,
) {
  // When nothing resolves the intent, the lock option shows the same error message as the home
  // option and never navigates.
  val queryIntentActivities = view.context.packageManager.queryIntentActivities(intent, 65536)
  if (queryIntentActivities.isEmpty()) {
    // No activity resolves the pack theme intent
    ThemePickerCustomizationOptionsBinder.showNoPackThemeIntentErrorMessage(
      lifecycleOwner,
      view,
      optionsViewModel,
    )
    return
  } else {
    // start pack theme activity
    optionsViewModel.setHasVisitedPackTheme()
    navigateToPackThemeActivity.invoke(intent)
  }
}
