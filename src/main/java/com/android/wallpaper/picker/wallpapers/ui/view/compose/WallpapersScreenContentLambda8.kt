/*
 * Composable body of a row that shows one of two things. When isCentered is true it shows only a
 * centered progress spinner. Otherwise it shows a left-aligned checkbox with the wifi-only
 * rotation option message beside it. modifier and viewModel must be set before composition.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel
import com.google.android.apps.wallpaper.R

class WallpapersScreenContentLambda8 : @Composable () -> Unit {
    @JvmField var isCentered: Boolean = false
    lateinit var modifier: Modifier
    @JvmField var currentFilter: Int = 0
    lateinit var viewModel: CategoryWallpapersContentViewModel

    @Composable
    override fun invoke() {
        val start = Alignment.CenterVertically
        if (isCentered) {
            Row(modifier.fillMaxWidth(), Arrangement.Center, start) { CircularProgressIndicator() }
        } else {
            // The row still fills the full width but is moved 24dp to the left of where the
            // modifier would put it.
            Row(modifier.fillMaxWidth().offset((-24).dp, 0.dp), Arrangement.Start, start) {
                // Any non-zero currentFilter ticks the box; for example, 0 leaves it unticked and
                // 1 or 2 ticks it.
                val checked = (currentFilter != 0)
                val onNetworkPreferences = viewModel.onNetworkPreferences
                // Tapping the box calls the onNetworkPreferences value that was read when the row
                // composed. Its semantics are cleared, so accessibility services get no separate
                // node for the checkbox itself.
                Checkbox(checked, { onNetworkPreferences() }, modifier.clearAndSetSemantics {})
                val message = stringResource(R.string.start_rotation_dialog_wifi_only_option_message)
                Text(message, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
