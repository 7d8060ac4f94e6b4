/*
 * Draws the top bar's back arrow as a vector icon with a localized content description, tinted
 * from the colorScheme given at construction.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.google.android.apps.wallpaper.R

/**
 * Displays the back icon of the top tool bar, tinted with the color scheme's onSurfaceVariant.
 */
class CategoriesTopToolbarBackIcon(
    private val colorScheme: ColorScheme
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Both resources are resolved during composition, so they follow the current
        // configuration.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_nav_back_24dp),
            contentDescription =
                stringResource(R.string.bottom_action_bar_back),
            tint = colorScheme.onSurfaceVariant,
        )
    }
}
