/*
 * Creates a GoogleCategoriesLoadingStatusInteractor around the category repository taken from the
 * single injected provider, which must be set before get() is called.
 */
package com.google.android.apps.wallpaper.category.domain.interactor;

import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository;

import dagger.internal.Provider;


public final class GoogleCategoriesLoadingStatusInteractor_Factory implements Provider {
    public Provider wallpaperCategoryRepositoryProvider;

    @Override
    public final Object get() {
        // Each get() builds a new interactor, and whether it shares a repository with other
        // instances depends only on what this provider returns.
        GoogleWallpaperCategoryRepository googleWallpaperCategoryRepository = (GoogleWallpaperCategoryRepository) this.wallpaperCategoryRepositoryProvider.get();
        // isLoading maps the repository's isAllCategoriesFetched; nothing is read until a
        // collector subscribes.
        GoogleCategoriesLoadingStatusInteractor googleCategoriesLoadingStatusInteractor =
                new GoogleCategoriesLoadingStatusInteractor(googleWallpaperCategoryRepository);
        return googleCategoriesLoadingStatusInteractor;
    }
}
