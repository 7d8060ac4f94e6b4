package com.android.wallpaper.picker.data.category

import android.app.PendingIntent
import com.android.wallpaper.picker.data.PhotosErrorData

/** The photos category, with how its fetch went and the intent that fixes a failed one. */
data class PhotoCategoryModel(
    val categoryModel: CategoryModel,
    val status: PhotosErrorData,
    val pendingIntent: PendingIntent?,
)
