package com.google.android.apps.wallpaper.category.interactor;

import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.FlowKt__MergeKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;

/**
 * Supplies a `GoogleOnDeviceWallpapersInteractor` instance with the necessary
 * `DefaultWallpaperCategoryRepository` dependency.
 *
 * <p>This factory utilizes Dagger for dependency injection.
 */
public final class GoogleOnDeviceWallpapersInteractor_Factory implements Provider<GoogleOnDeviceWallpapersInteractor> {
  public Provider<DefaultWallpaperCategoryRepository> defaultWallpaperCategoryRepositoryProvider;

  @Override
  public GoogleOnDeviceWallpapersInteractor get() {
    DefaultWallpaperCategoryRepository defaultRepository = defaultWallpaperCategoryRepositoryProvider.get();
    GoogleOnDeviceWallpapersInteractor instance = new GoogleOnDeviceWallpapersInteractor();
    instance.defaultWallpaperCategoryRepository = defaultRepository;
    ReadonlyStateFlow isDefaultCategoriesFetched = defaultRepository.isDefaultCategoriesFetched;
    // Only fetched-state values that pass the filter start the default-wallpaper flow. A later
    // passing value cancels the previous inner collection.
    GoogleOnDeviceWallpapersInteractor$special$$inlined$filter$1 fetchedFilter = new GoogleOnDeviceWallpapersInteractor$special$$inlined$filter$1();
    fetchedFilter.$this_unsafeTransform$inlined = isDefaultCategoriesFetched;
    VarHandle.storeStoreFence();
    instance.defaultWallpapers = FlowKt__MergeKt.transformLatest(fetchedFilter,
        new GoogleOnDeviceWallpapersInteractor$special$$inlined$flatMapLatest$1(null, instance));
    // Orders the defaultWallpapers write before the instance is handed out.
    VarHandle.storeStoreFence();
    return instance;
  }
}
