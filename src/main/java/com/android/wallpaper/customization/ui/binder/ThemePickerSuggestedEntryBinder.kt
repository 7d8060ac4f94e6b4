/*
 * Keeps a suggested theme-pack chip in step with two view-model flows while the lifecycle owner is
 * at least STARTED. One flow supplies the launch intent. A non-null intent installs a click
 * handler that checks in backgroundScope whether any activity resolves it, then either calls the
 * navigation callback or shows a toast. A null intent installs an empty handler. The other flow
 * supplies pack data whose title decides the chip's visibility and text.
 */
package com.android.wallpaper.customization.ui.binder

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel
import com.android.wallpaper.picker.customization.ui.view.PackThemeSuggestedChip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Binds the suggested chip for the Theme Picker suggested theme section within
 * [PackThemeSuggestedChip]
 */
class ThemePickerSuggestedEntryBinder {
    fun bind(
        lifecycleOwner: LifecycleOwner,
        optionsViewModel: ThemePickerCustomizationOptionsViewModel,
        view: PackThemeSuggestedChip,
        navigateToPackThemeActivity: (Intent) -> Unit,
        backgroundScope: CoroutineScope,
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the owner drops below STARTED and
            // relaunches them when it returns, so stale emissions are never applied to a stopped
            // view.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    optionsViewModel.packThemeViewModel.startSuggestedThemePackActivityIntent.collect { intent ->
                        intent?.let {
                            // Each emission replaces the previous listener, so a click uses the
                            // latest intent.
                            view.suggestedChip.setOnClickListener {
                                val context = view.context
                                backgroundScope.launch {
                                    // Only navigate when some activity can handle the intent.
                                    if (context.packageManager
                                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                                            .isNotEmpty()
                                    ) {
                                        // The callback runs inside the backgroundScope coroutine,
                                        // not on the click's call stack.
                                        navigateToPackThemeActivity.invoke(intent)
                                    } else {
                                        // The toast goes through lifecycleScope, which dispatches
                                        // on the main thread.
                                        lifecycleOwner.lifecycleScope.launch {
                                            Toast.makeText(
                                                    context,
                                                    optionsViewModel.packThemeViewModel.noAppErrorMessage,
                                                    Toast.LENGTH_SHORT
                                                )
                                                .show()
                                        }
                                    }
                                }
                            }
                        }
                            ?: run { view.suggestedChip.setOnClickListener {} }
                    }
                }

                launch {
                    // The range 1..Int.MAX_VALUE matches any non-empty title; an empty title
                    // (length 0) falls to else, hiding the view and marking the chip hidden.
                    optionsViewModel.packThemeViewModel.packThemeData.collect { data ->
                        when (data.suggestedChipThemePackInfo.title.length) {
                            in 1..Int.MAX_VALUE -> {
                                view.visibility = View.VISIBLE
                                view.hideSuggestedChip = false
                            }
                            else -> {
                                view.visibility = View.GONE
                                view.hideSuggestedChip = true
                            }
                        }
                        // The text is set even when the view is hidden, so an empty title also
                        // clears old text.
                        view.suggestedChipText.text = data.suggestedChipThemePackInfo.title
                    }
                }
            }
        }
    }
}
