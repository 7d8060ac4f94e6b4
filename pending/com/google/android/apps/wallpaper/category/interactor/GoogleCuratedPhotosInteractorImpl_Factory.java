package com.google.android.apps.wallpaper.category.interactor;

import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.FlowKt__TransformKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Provides a [GoogleCuratedPhotosInteractorImpl] instance, ensuring
 * correct retrieval from the [GoogleWallpaperCategoryRepository].
 *
 * <p>It relies on the Dagger framework for dependency injection.
 */
public final class GoogleCuratedPhotosInteractorImpl_Factory implements Provider<GoogleCuratedPhotosInteractorImpl> {
  public Provider<GoogleWallpaperCategoryRepository> googleWallpaperCategoryRepositoryProvider;

  @Override
  public GoogleCuratedPhotosInteractorImpl get() {
    // Each get() builds a new interactor with its own flow chain.
    GoogleWallpaperCategoryRepository googleRepository = googleWallpaperCategoryRepositoryProvider.get();
    ContextScope backgroundScope = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();
    GoogleCuratedPhotosInteractorImpl instance = new GoogleCuratedPhotosInteractorImpl();
    instance.googleWallpaperCategoryRepository = googleRepository;
    instance.backgroundScope = backgroundScope;
    // Reads the backing mutable state, then exposes it only through a read-only wrapper.
    StateFlowImpl curatedPhotoCategory = googleRepository._curatedPhotoCategory;
    ReadonlyStateFlow curatedFlow = new ReadonlyStateFlow(curatedPhotoCategory);
    // The map may yield null. A new collector gets the current value first, but nothing is emitted
    // until it is non-null.
    GoogleCuratedPhotosInteractorImpl$special$$inlined$map$1 curatedMap = new GoogleCuratedPhotosInteractorImpl$special$$inlined$map$1();
    curatedMap.$this_unsafeTransform$inlined = curatedFlow;
    VarHandle.storeStoreFence();
    // Only non-null curated categories are emitted.
    instance.category = FlowKt__TransformKt.filterNotNull(curatedMap);
    VarHandle.storeStoreFence();
    return instance;
  }
}
