package com.google.android.apps.wallpaper.module

import android.content.Context
import com.android.wallpaper.model.Category
import com.google.android.apps.wallpaper.category.client.LegacyWallpaperClientImpl
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Provides the default wallpaper categories: the system's static wallpaper categories. */
class WallpaperCategoryProvider {
    @JvmField var mAppContext: Context? = null

    /** The categories loaded so far; reused until a forced refresh. */
    @JvmField var mCategories: ArrayList<Category>? = null

    /** Hands each category to the receiver, then tells it that all were handed. */
    fun fetchCategories(receiver: CategoryReceiver, forceRefresh: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val categories = mCategories!!
            synchronized(categories) {
                if (forceRefresh) categories.clear()
            }
            if (categories.isEmpty()) {
                val client =
                    EntryPoints.get(mAppContext!!.applicationContext, SingletonCImpl::class.java)
                        .legacyWallpaperClientImplProvider
                        .get() as LegacyWallpaperClientImpl
                client.refreshAllResources()
                val loaded = client.getSystemStaticCategories()
                synchronized(categories) { if (categories.isEmpty()) categories.addAll(loaded) }
            }
            synchronized(categories) { categories.toList() }.forEach(receiver::onCategoryReceived)
            receiver.doneFetchingCategories()
        }
    }
}
