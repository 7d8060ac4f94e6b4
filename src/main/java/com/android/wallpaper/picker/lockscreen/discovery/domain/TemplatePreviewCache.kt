package com.android.wallpaper.picker.lockscreen.discovery.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.util.LruCache

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Dual-layer cache (in-memory LruCache and disk file system) for Lockscreen Preview Screenshots.
 * Disk entries are stored with WebP compression.
 *
 * @param appContext Application context used to resolve disk cache directory.
 * @param bgDispatcher Dispatcher for background file I/O operations.
 * @param memoryCacheSizeKb Capacity of the in-memory cache in kilobytes.
 */
class TemplatePreviewCache(
        private val appContext: Context,
        private val bgDispatcher: CoroutineDispatcher,
        memoryCacheSizeKb: Int
) {

    /**
     * In-memory LRU cache of Bitmaps. One unit of cache limit equals 1KB of bitmap allocation, so
     * screenshot memory storage is capped by byte size instead of items count.
     */
    private val memoryCache =
            object : LruCache<String, Bitmap>(memoryCacheSizeKb) {
                // Integer division truncates. For example, 1080x2400 ARGB_8888 is 10,368,000
                // bytes, which counts as 10125 units. Anything under 1024 bytes would count as 0
                // and is raised to 1.
                override fun sizeOf(key: String, value: Bitmap): Int {
                    // Calculate bitmap byte count in Kilobytes (KB)
                    val sizeInKB = value.allocationByteCount / 1024
                    // Prevent zero-size limits
                    return if (sizeInKB < 1) 1 else sizeInKB
                }
            }

    /** Lazy-initialized handle to the disk cache directory. */
    private val diskCacheDir: File by
            lazy {
                // The directory is first touched inside withContext(bgDispatcher), so this disk
                // access stays off the caller's thread. If mkdirs fails, later writes fail and are
                // caught in put.
                File(appContext.cacheDir, "btg_discovery_previews").apply {
                    if (!exists()) {
                        mkdirs()
                    }
                }
            }

    /**
     * Tries to retrieve a layout template preview screenshot. Checks in-memory LRU cache first, then
     * disk WebP file cache.
     *
     * @param cacheKey The unique key string for the layout template.
     * @return The Bitmap screenshot, or null if no cached screenshot exists.
     */
    suspend fun get(cacheKey: String): Bitmap? {
        // 1. Check RAM LRU cache (fast synchronous retrieval)
        memoryCache.get(cacheKey)?.let { return it }

        // 2. Check disk WebP cache
        return withContext(bgDispatcher) {
            // The key is used as the file name, so get and put for one key always meet at the same
            // file.
            val cacheFile = File(diskCacheDir, "$cacheKey.webp")
            if (!cacheFile.exists()) {
                return@withContext null
            }

            try {
                // Decode WebP file to Bitmap
                val options =
                    BitmapFactory.Options().apply {
                        // ARGB_8888 uses 4 bytes per pixel, which is what sizeOf then charges
                        // against the limit.
                        inPreferredConfig = Bitmap.Config.ARGB_8888
                    }
                // decodeFile returns null for an unreadable or partial file. That is reported as a
                // miss and the file is left in place.
                val bitmap = BitmapFactory.decodeFile(cacheFile.absolutePath, options)

                // Sync with memory cache for subsequent lookups
                if (bitmap != null) {
                    memoryCache.put(cacheKey, bitmap)
                }
                bitmap
            } catch (e: Exception) {
                Log.w("TemplatePreviewCache", "Failed to decode cached preview screenshot for key=$cacheKey", e)
                null
            }
        }
    }

    /**
     * Persists a preview screenshot to cache. Stores in memory synchronously, then writes it to disk
     * as WebP on the background dispatcher.
     *
     * @param cacheKey The unique key string for the layout template.
     * @param bitmap The screenshot Bitmap to cache.
     */
    suspend fun put(cacheKey: String, bitmap: Bitmap) {
        // Skip recycled bitmaps
        if (bitmap.isRecycled) {
            // A recycled bitmap has no pixel data to keep in memory or to compress.
            return
        }

        // 1. Place bitmap in memory LRU cache
        memoryCache.put(cacheKey, bitmap)

        // 2. Switch to the background dispatcher to save to disk as WebP using compress().
        withContext(bgDispatcher) {
            try {
                val cacheFile = File(diskCacheDir, "$cacheKey.webp")
                // FileOutputStream truncates any existing file, so a new screenshot replaces the
                // old one for that key.
                FileOutputStream(cacheFile).use { out ->
                    // We use a quality value of 85 for a standard layout preview
                    bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSY, 85, out)
                    out.flush()
                }
            } catch (e: Exception) {
                // Log failures without crashing
                Log.w("TemplatePreviewCache", "Failed to persist preview screenshot to disk for key=$cacheKey", e)
            }
        }
    }

    /** Removes all cached screenshot files from the disk directory and the memory cache. */
    suspend fun clearAll() {
        // Disk files are removed first, then the memory cache is emptied so get cannot return
        // bitmaps from before the clear.
        withContext(bgDispatcher) {
            // listFiles returns null if the directory cannot be listed, and then nothing is
            // deleted.
            diskCacheDir.listFiles()?.forEach {
                try {
                    // delete() reports failure by returning false, which is ignored here.
                    it.delete()
                } catch (e: Exception) {
                    // suppress failures to delete file
                }
            }
        }
        memoryCache.evictAll()
    }
}
