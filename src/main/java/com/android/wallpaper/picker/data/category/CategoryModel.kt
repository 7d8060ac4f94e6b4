package com.android.wallpaper.picker.data.category

/** A category of wallpapers, with the data of the kinds it is. */
data class CategoryModel(
    val commonCategoryData: CommonCategoryData,
    val thirdPartyCategoryData: ThirdPartyCategoryData?,
    val imageCategoryData: ImageCategoryData?,
    val collectionCategoryData: CollectionCategoryData?,
)
