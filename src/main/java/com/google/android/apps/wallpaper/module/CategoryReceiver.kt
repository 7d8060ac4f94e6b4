package com.google.android.apps.wallpaper.module

import android.content.Context
import com.android.wallpaper.model.Category
import com.android.wallpaper.model.WallpaperCategory
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Receives the default categories and fetches each one's wallpapers in [scope]; once all are in,
 * resumes [continuation] with the wallpapers keyed by collection id.
 */
class CategoryReceiver(
    private val categoryIdToWallpapersMap: MutableMap<String, Any>?,
    private val scope: CoroutineScope,
    private val wallpapers: CopyOnWriteArrayList<Any>,
    private val context: Context,
    private val continuation: Continuation<MutableMap<String, Any>>,
) {
    /** Set once the continuation has been resumed, so it is resumed only once. */
    lateinit var done: AtomicBoolean

    private val fetches = CopyOnWriteArrayList<Job>()

    fun onCategoryReceived(category: Category) {
        if (category !is WallpaperCategory) return
        fetches +=
            scope.launch {
                val categoryWallpapers = mutableListOf<Any>()
                CategoryWallpapersFetcher(categoryWallpapers, category, context).fetch()
                wallpapers.addAll(categoryWallpapers)
                categoryIdToWallpapersMap?.put(category.collectionId, categoryWallpapers)
            }
    }

    fun doneFetchingCategories() {
        scope.launch {
            fetches.joinAll()
            if (done.compareAndSet(false, true)) {
                continuation.resume(categoryIdToWallpapersMap ?: HashMap())
            }
        }
    }
}
