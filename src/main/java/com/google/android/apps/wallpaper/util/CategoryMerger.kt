package com.google.android.apps.wallpaper.util

import com.android.wallpaper.picker.data.category.CategoryModel

/** Merges category lists from several sources into the order the picker shows them in. */
class CategoryMerger {
    /** One list by ascending priority; a collection id that comes twice keeps its first category. */
    fun merge(categoryLists: List<List<CategoryModel>>): List<CategoryModel> =
        categoryLists
            .flatten()
            .distinctBy { it.commonCategoryData.collectionId }
            .sortedBy { it.commonCategoryData.priority }
}
