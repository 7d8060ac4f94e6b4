/*
 * Provides the frame for sheets drawn over the preview: a surface rounded only at its top corners.
 * A header row puts a drag handle in the centre and a close button at the end, and the caller's
 * content follows in a column below it. The sheet keeps no visibility state of its own; it shows
 * for as long as the caller composes it, and the close button only calls onDismiss so that the
 * caller can stop composing it.
 */
package com.android.wallpaper.picker.preview.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.google.android.apps.wallpaper.R

/** A sheet over the preview with its drag handle and a close button, showing [content]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PreviewBottomSheet(onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // Only the top corners are rounded, so the bottom edge sits square against the bottom of the
    // screen.
    Surface(
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        tonalElevation = 1.dp,
    ) {
        Column(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
            // The Box overlays its children, which lets the handle sit in the exact centre while
            // the close button aligns to the end of the same row.
            Box(Modifier.fillMaxWidth()) {
                // The handle is drawn only; no drag gesture is attached to it here.
                BottomSheetDefaults.DragHandle(Modifier.align(Alignment.Center))
                IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.CenterEnd)) {
                    Icon(
                        ImageVector.vectorResource(R.drawable.ic_close_24dp),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // The content runs in the column's scope under the header, and the column's bottom
            // padding adds 16dp below it.
            content()
        }
    }
}
