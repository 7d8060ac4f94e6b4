/*
 * Starts a category fetch on a shared provider and suspends until the continuation handed to the
 * category receiver is resumed with the filled map. The provider is created lazily on the
 * injector, under the injector's lock, so later loads reuse it. The receiver gets the empty map, a
 * concurrent list for collected wallpapers, the scope and the continuation, and only it holds the
 * continuation, so this call returns only when it resumes.
 */
package com.google.android.apps.wallpaper.module

import android.content.Context
import com.android.wallpaper.module.InjectorProvider
import com.android.wallpaper.module.WallpaperPickerGoogleInjector
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Wallpaper loader which collects all wallpapers from the default categories provided by
 * [WallpaperCategoryProvider].
 */
class DefaultWallpapersLoader(private val context: Context) {

  suspend fun load(scope: CoroutineScope): MutableMap<String, Any> = suspendCoroutine { continuation
    ->
    val wallpapers = CopyOnWriteArrayList<Any>()
    val categoryIdToWallpapersMap: MutableMap<String, Any>? = HashMap()
    val injector = InjectorProvider.getInjector() as WallpaperPickerGoogleInjector
    val categoryProvider =
      synchronized(injector) {
        // Checked and assigned inside the lock so two concurrent loads cannot each create a
        // provider.
        if (injector.categoryProvider == null) {
          val applicationContext = context.applicationContext
          injector.categoryProvider =
            WallpaperCategoryProvider().also {
              it.mAppContext = applicationContext.applicationContext
              it.mCategories = ArrayList()
            }
        }
        injector.categoryProvider
      }
    val categoryReceiver =
      CategoryReceiver(
          categoryIdToWallpapersMap,
          scope,
          wallpapers,
          context,
          continuation,
        )
        .also {
          // A fresh flag for every load, starting false.
          it.done = AtomicBoolean()
        }
    categoryProvider.fetchCategories(categoryReceiver, false)
  }
}
