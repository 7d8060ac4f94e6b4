package com.google.android.apps.wallpaper.category.domain.interactor;

import android.content.Context;

import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository;

import dagger.internal.Provider;

import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Builds the interactor and its two flows, both derived from the repository's creative wallpaper
 * categories.
 */
public final class GoogleCreativeCategoryInteractorImpl_Factory implements Provider {
  public Provider contextProvider;

  public Provider wallpaperCategoryRepositoryProvider;

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    GoogleWallpaperCategoryRepository repository =
        (GoogleWallpaperCategoryRepository) wallpaperCategoryRepositoryProvider.get();
    // The scope comes from the shared module's static factory method, not from an injected
    // provider.
    ContextScope scope = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();
    GoogleCreativeCategoryInteractorImpl interactor = new GoogleCreativeCategoryInteractorImpl();
    interactor.context = context;
    interactor.wallpaperCategoryRepository = repository;
    interactor.backgroundScope = scope;
    ReadonlyStateFlow creativeWallpaperCategories = repository.creativeWallpaperCategories;
    // The byte selects which mapping this shared class applies: 0 builds categories and 1 builds
    // standaloneCategories. Both read the same upstream state flow, so they change together.
    GoogleCreativeCategoryInteractorImpl$special$$inlined$map$1 categories =
        new GoogleCreativeCategoryInteractorImpl$special$$inlined$map$1((byte) 0);
    categories.$this_unsafeTransform$inlined = creativeWallpaperCategories;
    interactor.categories = categories;
    GoogleCreativeCategoryInteractorImpl$special$$inlined$map$1 standaloneCategories =
        new GoogleCreativeCategoryInteractorImpl$special$$inlined$map$1((byte) 1);
    standaloneCategories.$this_unsafeTransform$inlined = creativeWallpaperCategories;
    interactor.standaloneCategories = standaloneCategories;
    return interactor;
  }
}
