package com.google.android.apps.wallpaper.category.domain.interactor;

import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.ReadonlyStateFlow;

/**
 * isLoading is a mapped view of the repository's isAllCategoriesFetched state flow.
 */
public final class GoogleCategoriesLoadingStatusInteractor_Factory implements Provider {
    public Provider wallpaperCategoryRepositoryProvider;

    @Override
    public final Object get() {
        GoogleWallpaperCategoryRepository googleWallpaperCategoryRepository = (GoogleWallpaperCategoryRepository) this.wallpaperCategoryRepositoryProvider.get();
        GoogleCategoriesLoadingStatusInteractor googleCategoriesLoadingStatusInteractor = new GoogleCategoriesLoadingStatusInteractor();
        ReadonlyStateFlow readonlyStateFlow = googleWallpaperCategoryRepository.isAllCategoriesFetched;
        // The wrapper only keeps a reference to its source flow. Nothing is read until a collector
        // subscribes.
        GoogleCategoriesLoadingStatusInteractor$special$$inlined$map$1 googleCategoriesLoadingStatusInteractor$special$$inlined$map$1 = new GoogleCategoriesLoadingStatusInteractor$special$$inlined$map$1();
        googleCategoriesLoadingStatusInteractor$special$$inlined$map$1.$this_unsafeTransform$inlined = readonlyStateFlow;
        // The source is stored before the wrapper becomes reachable through isLoading.
        VarHandle.storeStoreFence();
        googleCategoriesLoadingStatusInteractor.isLoading = googleCategoriesLoadingStatusInteractor$special$$inlined$map$1;
        VarHandle.storeStoreFence();
        return googleCategoriesLoadingStatusInteractor;
    }
}
