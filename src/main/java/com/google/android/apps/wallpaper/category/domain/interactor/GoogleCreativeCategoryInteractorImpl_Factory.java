/*
 * Creates a GoogleCreativeCategoryInteractorImpl by setting its context, its repository and a
 * background coroutine scope. It then derives the interactor's two category flows from the
 * repository's creative wallpaper state flow. Each get() builds a new interactor, but the state
 * flow and scope are whatever the repository and the scope factory return.
 */
package com.google.android.apps.wallpaper.category.domain.interactor;

import android.content.Context;

import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class GoogleCreativeCategoryInteractorImpl_Factory implements Provider {
  public Provider contextProvider;

  public Provider wallpaperCategoryRepositoryProvider;

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    GoogleWallpaperCategoryRepository repository =
        (GoogleWallpaperCategoryRepository) wallpaperCategoryRepositoryProvider.get();
    // The scope comes from the shared app module's static factory rather than from an injected
    // provider.
    CoroutineScope scope = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();
    GoogleCreativeCategoryInteractorImpl interactor = new GoogleCreativeCategoryInteractorImpl();
    interactor.context = context;
    interactor.wallpaperCategoryRepository = repository;
    interactor.backgroundScope = scope;
    // The state flow is read once here, and both filter flows are built from this one reference.
    StateFlow creativeWallpaperCategories = repository.getCreativeWallpaperCategories();
    // categories leaves out the standalone collections and standaloneCategories keeps only them.
    // Both read the same upstream state flow, so they change together.
    interactor.categories = new CategoryFilterFlow(creativeWallpaperCategories, false);
    interactor.standaloneCategories = new CategoryFilterFlow(creativeWallpaperCategories, true);
    return interactor;
  }
}
