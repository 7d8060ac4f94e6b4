/*
 * Composes SignInBannerCompose with the stored provider, optional pending intent, dismissal
 * callback and modifier, choosing a branch by actionType.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import android.app.PendingIntent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.android.apps.wallpaper.category.binder.GoogleBannerProvider

/**
 * A unified class for sign in banner logic.
 *
 * @param actionType 0 and 1 both display the SignInBanner Composable.
 */
class SignInBannerContent(
    private val provider: GoogleBannerProvider,
    private val pendingIntent: PendingIntent?,
    private val onSignInBannerDismissed: () -> Unit,
    private val modifier: Modifier,
    private val actionType: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both branches make the same call with the same arguments, so every actionType value
        // renders the banner identically.
        if (actionType == 0) {
            // pendingIntent may be null and is passed through as is.
            SignInBannerCompose(provider, pendingIntent, onSignInBannerDismissed, modifier = modifier)
        } else {
            SignInBannerCompose(provider, pendingIntent, onSignInBannerDismissed, modifier = modifier)
        }
    }
}
