/*
 * Acts as a no-argument supplier whose result depends on classId. For 0 it looks up the injected
 * Flags through a Hilt entry point and yields false. Any other id yields the number of small
 * preview tabs, so callers receive Any and must cast it.
 */
package com.android.wallpaper.picker.preview.ui.fragment

import com.android.wallpaper.config.Flags
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl

import dagger.hilt.EntryPoints

class PreviewFragmentSupplier(private val fragment: WallpaperPreviewFragment, private val classId: Int): () -> Any {
    override operator fun invoke(): Any {
        return when (classId) {
            0 -> {
                // Resolves the injected flags; the result is always false.
                (EntryPoints.get(fragment.requireContext().applicationContext, SingletonCImpl::class.java)
                    .provideFlagsProvider.get() as Flags)
                false
            }
            else -> fragment.wallpaperPreviewViewModel.smallPreviewTabs.size
        }
    }
}
