/*
 * Assembles a new GoogleWallpaperCategoryWrapper on each get() call. It fetches the Google and
 * default category repositories from their providers and assigns them to the wrapper's fields.
 * Whether those repositories are shared or new per call depends on the providers supplied.
 */
package com.google.android.apps.wallpaper.category.wrapper;

import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository;
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class GoogleWallpaperCategoryWrapper_Factory implements Provider {
    public Provider defaultWallpaperCategoryRepositoryProvider;
    public Provider googleWallpaperCategoryRepositoryProvider;

    @Override
    public final Object get() {
        // Both provider results are cast, so a provider returning another type throws
        // ClassCastException before the wrapper is created.
        GoogleWallpaperCategoryRepository googleWallpaperCategoryRepository = (GoogleWallpaperCategoryRepository) this.googleWallpaperCategoryRepositoryProvider.get();
        DefaultWallpaperCategoryRepository defaultWallpaperCategoryRepository = (DefaultWallpaperCategoryRepository) this.defaultWallpaperCategoryRepositoryProvider.get();
        GoogleWallpaperCategoryWrapper googleWallpaperCategoryWrapper = new GoogleWallpaperCategoryWrapper();
        googleWallpaperCategoryWrapper.googleWallpaperCategoryRepository = googleWallpaperCategoryRepository;
        googleWallpaperCategoryWrapper.defaultWallpaperCategoryRepository = defaultWallpaperCategoryRepository;
        // Makes both repository stores precede the store that publishes the wrapper.
        VarHandle.storeStoreFence();
        return googleWallpaperCategoryWrapper;
    }
}
