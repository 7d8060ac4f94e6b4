package com.android.wallpaper.customization.ui.binder

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel

/** Opens the pack theme activity if the intent resolves, otherwise shows an error message */
internal suspend fun packThemeIntentCheck(
  view: View,
  intent: Intent,
  optionsViewModel: ThemePickerCustomizationOptionsViewModel,
  navigateToPackThemeActivity: (Intent) -> Unit,
  lifecycleOwner: LifecycleOwner,
) {
  // An empty result means no activity matches this intent under the given flags, so the error
  // message is shown and no navigation happens.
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
