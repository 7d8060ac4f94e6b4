package com.google.android.apps.wallpaper.category.interactor;

import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository;
import com.google.android.apps.wallpaper.util.CategoryMerger;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.CoroutineScope;

/**
 * A factory that constructs [GoogleCategoryInteractorImpl] objects.
 *
 * <p>This factory class uses {@code Dagger} providers for the dependencies of the interactor,
 * such as the {@code GoogleWallpaperCategoryRepository}, {@code
 * DefaultWallpaperCategoryRepository}, {@code CategoryMerger}, and the background scope.
 *
 * @see GoogleCategoryInteractorImpl
 */
public final class GoogleCategoryInteractorImpl_Factory implements Provider<GoogleCategoryInteractorImpl> {
  /**
   * Each get() call builds a new interactor and new flows. This factory keeps no instance of its
   * own.
   */
  public Provider<GoogleWallpaperCategoryRepository> googleWallpaperCategoryRepositoryProvider;

  public Provider<DefaultWallpaperCategoryRepository> defaultWallpaperCategoryRepositoryProvider;

  /**
   * Held as a DoubleCheck, so every interactor from this factory shares one CategoryMerger.
   */
  public Provider<CategoryMerger> categoryMergerProvider;

  @Override
  public GoogleCategoryInteractorImpl get() {
    GoogleWallpaperCategoryRepository googleRepository = googleWallpaperCategoryRepositoryProvider.get();
    DefaultWallpaperCategoryRepository defaultRepository = defaultWallpaperCategoryRepositoryProvider.get();
    CategoryMerger categoryMerger = categoryMergerProvider.get();
    CoroutineScope backgroundScope = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();
    GoogleCategoryInteractorImpl instance = new GoogleCategoryInteractorImpl();
    instance.googleWallpaperCategoryRepository = googleRepository;
    instance.defaultWallpaperCategoryRepository = defaultRepository;
    instance.categoryMerger = categoryMerger;
    instance.backgroundScope = backgroundScope;
    // The interactor derives its category flows from these fields.
    VarHandle.storeStoreFence();
    // The last fence makes every assigned field visible before the instance reference escapes.
    return instance;
  }
}
