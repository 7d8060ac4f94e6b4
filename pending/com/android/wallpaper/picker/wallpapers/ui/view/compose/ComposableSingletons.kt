/*
 * Holds stateless composable content as top-level lambda values, so the wallpapers screen can pass
 * fixed button labels, a dialog body, an edit-action row and a spinner into composable slots. The
 * receiver types limit where each one fits: RowScope for button content, AnimatedVisibilityScope
 * for the loading indicator.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.android.apps.wallpaper.R

/** Composable lambdas shared by the wallpapers screen content. */
internal val okButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(android.R.string.ok))
}

/**
 * Like the OK label, this reads the platform android.R.string resources rather than the app's own
 * R.
 */
internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(android.R.string.cancel))
}

/**
 * Styled from the MaterialTheme in effect at the call site.
 */
internal val startRotationDialogBodyText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.start_rotation_dialog_body),
        style = MaterialTheme.typography.titleMedium,
    )
}

internal val editLiveWallpaperRow: @Composable () -> Unit = {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        // A null contentDescription leaves the icon decorative because the text beside it names
        // the action. Padding comes before size, so the icon draws at 18dp inside a 26dp-wide
        // slot.
        Icon(
            painter = painterResource(R.drawable.ic_edit),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp).size(18.dp),
        )
        Text(
            text = stringResource(R.string.edit_live_wallpaper),
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * Usable only inside AnimatedVisibility content because of its receiver type.
 */
internal val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(modifier = Modifier.size(48.dp))
}
