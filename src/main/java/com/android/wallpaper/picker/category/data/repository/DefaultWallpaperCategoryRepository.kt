/*
 * Publishes the on-device category and the user's photos category as state flows, filled by a
 * coroutine that construction starts on the background scope. The on-device category is fetched
 * first, then the photos category, and only then is isDefaultCategoriesFetched set to true.
 * refreshMyPhotos reruns just the photos step. Collectors must accept null in both category flows
 * until the fetch ends or when a step finds nothing or fails.
 */
package com.android.wallpaper.picker.category.data.repository

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import android.util.Log
import com.android.wallpaper.asset.ContentUriAsset
import com.android.wallpaper.picker.category.client.DefaultWallpaperCategoryClientImpl
import com.android.wallpaper.picker.category.client.LiveWallpapersClientImpl
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.data.category.CommonCategoryData
import com.android.wallpaper.picker.data.category.ImageCategoryData
import com.android.wallpaper.util.converter.category.DefaultCategoryFactory
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the categories that every wallpaper picker offers: the wallpapers on the device and the
 * user's own photos. Both are fetched when the repository is built.
 */
class DefaultWallpaperCategoryRepository(
    private val context: Context,
    private val defaultWallpaperClient: DefaultWallpaperCategoryClientImpl,
    private val categoryFactory: DefaultCategoryFactory,
    private val liveWallpapersClient: LiveWallpapersClientImpl,
    private val backgroundScope: CoroutineScope,
) {
    /**
     * Stays null when the partner has no resources or lists no wallpapers, and also when the fetch
     * throws.
     */
    private val _onDeviceCategory = MutableStateFlow<CategoryModel?>(null)
    val onDeviceCategory = _onDeviceCategory.asStateFlow()

    private val _myPhotosCategory = MutableStateFlow<CategoryModel?>(null)
    val myPhotosCategory = _myPhotosCategory.asStateFlow()

    /**
     * Becomes true once the first fetch ends, whether it succeeded or threw, so a waiting screen
     * is not left hanging.
     */
    private val _isDefaultCategoriesFetched = MutableStateFlow(false)
    val isDefaultCategoriesFetched = _isDefaultCategoriesFetched.asStateFlow()

    /**
     * Runs at construction, so merely creating the repository starts the queries.
     */
    init {
        backgroundScope.launch {
            try {
                // A null category from the client leaves the flow at null without calling the
                // factory.
                _onDeviceCategory.value =
                    defaultWallpaperClient.getOnDeviceCategory()?.let {
                        categoryFactory.getCategoryModel(it)
                    }
                // Runs only if the on-device step did not throw.
                fetchMyPhotosCategory()
            } catch (e: Exception) {
                // Any exception from either step is logged here, and the steps after it are
                // skipped.
                Log.e(TAG, "Error fetching default categories", e)
            } finally {
                // The flag is set in finally so that it covers the success and the failure paths
                // alike.
                _isDefaultCategoriesFetched.value = true
            }
        }
    }

    /** Builds the category of the user's photos, showing the newest one as its thumbnail. */
    private suspend fun fetchMyPhotosCategory() {
        // Only _ID is projected, sorted by DATE_ADDED descending, so the first row is the newest
        // image; a null cursor leaves newestPhoto null.
        val newestPhoto =
            context.contentResolver
                .query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media._ID),
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC",
                )
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // Column 0 is _ID, the only projected column; appending it to the
                        // collection URI gives that image's content URI.
                        ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            cursor.getLong(0),
                        )
                    } else {
                        // With no images at all, the category is still published, just without a
                        // thumbnail.
                        null
                    }
                }
        // The whole value is replaced, so collectors see a new model on each fetch even when the
        // photo is the same.
        _myPhotosCategory.value =
            CategoryModel(
                CommonCategoryData(
                    context.getString(R.string.my_photos_category_title),
                    context.getString(R.string.image_wallpaper_collection_id),
                    MY_PHOTOS_PRIORITY,
                ),
                null,
                ImageCategoryData(newestPhoto?.let { ContentUriAsset(context, it) }, null),
                null,
            )
    }

    /** Refetches the user's photos category in the background. */
    fun refreshMyPhotos() {
        // Each call launches its own coroutine; two overlapping calls both write the flow, and the
        // one that finishes last wins.
        backgroundScope.launch { fetchMyPhotosCategory() }
    }

    companion object {
        private const val TAG = "DefaultWallpaperCategoryRepository"
        /**
         * Sorts ahead of the on-device category's priority of 100 if categories are ordered by
         * ascending priority.
         */
        private const val MY_PHOTOS_PRIORITY = 50
    }
}
