/*
 * Checks that CategoryFilterFlow splits creative categories by its boolean. With false it yields
 * only doodles, and with true it yields only the magic portrait collection.
 */
package com.google.android.apps.wallpaper.category

import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.data.category.CommonCategoryData
import com.google.android.apps.wallpaper.category.domain.interactor.CategoryFilterFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CategoryFilterFlowTest {
    /**
     * Uses the given string for both of the first two fields and 0 for the third, with no further
     * data.
     */
    private fun category(id: String) = CategoryModel(CommonCategoryData(id, id, 0), null, null, null)

    @Test
    fun standaloneCreativeCollectionsAreSplitFromTheOthers() = runBlocking {
        val doodles = category("doodles")
        val portrait = category("com.google.android.apps.magicportrait")
        val creativeCategories = MutableStateFlow(listOf(doodles, portrait))

        assertEquals(listOf(doodles), CategoryFilterFlow(creativeCategories, false).first())
        assertEquals(listOf(portrait), CategoryFilterFlow(creativeCategories, true).first())
    }
}
