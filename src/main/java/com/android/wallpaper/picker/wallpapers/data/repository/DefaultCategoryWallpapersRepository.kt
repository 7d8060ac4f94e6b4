package com.android.wallpaper.picker.wallpapers.data.repository

import android.content.Context
import com.android.wallpaper.model.RotationInitializationListener
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel
import com.google.android.apps.wallpaper.category.data.repository.WallpaperPickerGoogleRotationInitializerFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/** Holds the category the user opened and its wallpapers, and starts its daily rotation. */
class DefaultCategoryWallpapersRepository {
    lateinit var context: Context
    lateinit var rotationInitializerFactory: WallpaperPickerGoogleRotationInitializerFactory

    private val _selectedCategoryModel = MutableStateFlow<CategoryModel?>(null)
    val selectedCategoryModel: StateFlow<CategoryModel?> = _selectedCategoryModel.asStateFlow()

    private val _selectedCategoryWallpapers = MutableStateFlow<List<WallpaperModel>>(emptyList())
    val selectedCategoryWallpapers: StateFlow<List<WallpaperModel>> =
        _selectedCategoryWallpapers.asStateFlow()

    private val _isWallpapersFetching = MutableStateFlow(false)
    val isWallpapersFetching: StateFlow<Boolean> = _isWallpapersFetching.asStateFlow()

    /** The wallpapers fetched for each collection id. */
    private val cache = mutableMapOf<String, List<WallpaperModel>>()

    /** Opens [category] and fetches its wallpapers, or takes them from the cache. */
    suspend fun setSelectedCategory(category: CategoryModel) {
        _selectedCategoryModel.value = category
        refreshWallpapers()
    }

    /** Forgets the wallpapers fetched for [collectionId]. */
    fun invalidateCache(collectionId: String) {
        cache.remove(collectionId)
    }

    /**
     * Publishes the wallpapers of the selected category: those it holds when it has no fetch, else
     * those fetched, if not cached.
     */
    suspend fun refreshWallpapers() {
        val category = _selectedCategoryModel.value ?: return
        val collectionId = category.commonCategoryData.collectionId
        val fetchWallpapers = category.commonCategoryData.fetchWallpapers
        _isWallpapersFetching.value = true
        try {
            _selectedCategoryWallpapers.value =
                if (fetchWallpapers == null) {
                    category.collectionCategoryData?.wallpaperModels.orEmpty()
                } else {
                    cache.getOrPut(collectionId) { fetchWallpapers(collectionId) }
                }
        } finally {
            _isWallpapersFetching.value = false
        }
    }

    /**
     * Starts the daily rotation of the selected category; returns once its first wallpaper is set,
     * true then, false when it could not be set or the category does not rotate.
     */
    suspend fun startRotation(networkPreference: Int): Boolean {
        val category = _selectedCategoryModel.value ?: return false
        val initializer =
            rotationInitializerFactory.getWallpaperRotationInitializer(context, category)
                ?: return false
        return suspendCancellableCoroutine { continuation ->
            initializer.setFirstWallpaperInRotation(
                context,
                networkPreference,
                object : RotationInitializationListener {
                    override fun onFirstWallpaperInRotationSet() {
                        continuation.resume(true)
                    }

                    override fun onError() {
                        continuation.resume(false)
                    }
                },
            )
        }
    }
}
