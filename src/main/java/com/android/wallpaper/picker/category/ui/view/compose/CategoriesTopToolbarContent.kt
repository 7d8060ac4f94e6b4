/*
 * Wraps CategoriesTopToolbar as a composable lambda, passing the stored title, back navigation
 * callback and modifier through unchanged, for slots that expect a () -> Unit.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Displays the top tool bar of the categories screen.
 */
class CategoriesTopToolbarContent(
    private val title: String,
    private val navigateBack: () -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CategoriesTopToolbar(
            title = title,
            navigateBack = navigateBack,
            modifier = modifier,
        )
    }
}
