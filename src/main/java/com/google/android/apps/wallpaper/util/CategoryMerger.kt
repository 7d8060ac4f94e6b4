package com.google.android.apps.wallpaper.util

import com.android.wallpaper.picker.data.category.CategoryModel

/** Merges category lists from several sources into the order the picker shows them in. */
class CategoryMerger {
    /** One list by ascending priority; equal priorities keep the order of the lists. */
    fun merge(categoryLists: List<List<CategoryModel>>): List<CategoryModel> =
        categoryLists.flatten().sortedBy { it.commonCategoryData.priority }
}
