/*
 * Draws a clickable card in the high surface-container color with an add icon centered in it; the
 * caller supplies the click action, size and shape.
 */
package com.android.wallpaper.picker.lockscreen.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import com.google.android.apps.wallpaper.R

/** The gallery's card that starts a new lock screen layout. */
@Composable
fun CreateLayoutCard(onClick: () -> Unit, modifier: Modifier, shape: Shape) {
    // Surface with onClick makes the whole card the touch target, so the icon needs no handler of
    // its own.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Icon(painterResource(R.drawable.ic_add_24dp), "Create New")
        }
    }
}
