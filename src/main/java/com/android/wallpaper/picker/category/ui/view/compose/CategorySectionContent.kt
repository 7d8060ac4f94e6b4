/*
 * Adapts CategorySection into a composable lambda that holds its model and modifier.
 */
package com.android.wallpaper.picker.category.ui.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.android.wallpaper.picker.category.ui.viewmodel.SectionViewModel

/**
 * Displays a category section.
 */
class CategorySectionContent(
    private val model: SectionViewModel,
    private val modifier: Modifier,
    private val actionType: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // actionType is forwarded as the section type, so its meaning is defined by
        // CategorySection.
        CategorySection(
            model = model,
            modifier = modifier,
            sectionType = actionType
        )
    }
}
