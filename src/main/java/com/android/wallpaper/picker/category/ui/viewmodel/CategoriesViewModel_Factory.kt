/*
 * Builds CategoriesViewModel instances for dependency injection. The class holds one provider per
 * dependency and implements Provider, so each get() call pulls every dependency from its provider
 * and passes it to the view model's constructor by name. The DoubleCheck providers each create
 * their instance on first use and then return that same instance, so view models built by repeated
 * calls share their interactors, notifier, broadcast dispatcher and utilities. The coroutine
 * dispatchers and the scope are not injected; they are chosen inside get().
 */
package com.android.wallpaper.picker.category.ui.viewmodel

import com.android.wallpaper.module.DefaultPackageStatusNotifier
import com.android.wallpaper.picker.broadcast.BroadcastDispatcher
import com.android.wallpaper.picker.category.domain.interactor.implementations.MyPhotosInteractorImpl
import com.android.wallpaper.picker.customization.domain.interactor.WallpaperInteractor
import com.android.wallpaper.picker.network.domain.DefaultNetworkStatusInteractor
import com.android.wallpaper.picker.wallpapers.domain.interactor.DefaultCategoryWallpapersInteractor
import com.android.wallpaper.util.WallpaperAppliedStatusChecker
import com.google.android.apps.wallpaper.category.domain.interactor.GoogleCategoriesLoadingStatusInteractor
import com.google.android.apps.wallpaper.category.domain.interactor.GoogleCreativeCategoryInteractorImpl
import com.google.android.apps.wallpaper.category.interactor.GoogleCategoryInteractorImpl
import com.google.android.apps.wallpaper.category.interactor.GoogleCuratedPhotosInteractorImpl
import com.google.android.apps.wallpaper.category.interactor.GoogleThirdPartyCategoryInteractorImpl
import com.google.android.apps.wallpaper.config.GoogleDirectSetWallpaperUtils
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

public class CategoriesViewModel_Factory(
    @JvmField public val singleCategoryInteractorProvider: Provider<GoogleCategoryInteractorImpl>,
    @JvmField public val creativeCategoryInteractorProvider: Provider<GoogleCreativeCategoryInteractorImpl>,
    @JvmField public val curatedPhotosInteractorProvider: Provider<GoogleCuratedPhotosInteractorImpl>,
    @JvmField public val myPhotosInteractorProvider: Provider<MyPhotosInteractorImpl>,
    @JvmField public val thirdPartyCategoryInteractorProvider: Provider<GoogleThirdPartyCategoryInteractorImpl>,
    @JvmField public val categoryWallpapersInteractorProvider: Provider<DefaultCategoryWallpapersInteractor>,
    @JvmField public val loadindStatusInteractorProvider: Provider<GoogleCategoriesLoadingStatusInteractor>,
    @JvmField public val packageStatusNotifierProvider: Provider<DefaultPackageStatusNotifier>,
    @JvmField public val contextProvider: ApplicationContextModule_ProvideContextFactory,
    @JvmField public val broadcastDispatcherProvider: Provider<BroadcastDispatcher>,
    @JvmField public val wallpaperInteractorProvider: Provider<WallpaperInteractor>,
    @JvmField public val directSetWallpaperUtilsProvider: Provider<GoogleDirectSetWallpaperUtils>,
    @JvmField public val wallpaperAppliedStatusCheckerProvider: Provider<WallpaperAppliedStatusChecker>,
    @JvmField public val networkStatusInteractorProvider: Provider<DefaultNetworkStatusInteractor>,
) : Provider<CategoriesViewModel> {
  /**
   * This returns a new view model on every call and keeps no reference to it. If any provider
   * throws, the exception leaves get() and no view model is built.
   */
  override fun get(): CategoriesViewModel {
    // bgDispatcher is Dispatchers.Default, while bgScope runs on Dispatchers.IO. Code switched
    // onto the dispatcher and coroutines launched in the scope therefore run on different pools.
    // The loadindStatusInteractorProvider value is passed as isLoadingStatusInteractor.
    val instance =
      CategoriesViewModel(
        singleCategoryInteractor = singleCategoryInteractorProvider.get(),
        creativeCategoryInteractor = creativeCategoryInteractorProvider.get(),
        curatedPhotosInteractor = curatedPhotosInteractorProvider.get(),
        myPhotosInteractor = myPhotosInteractorProvider.get(),
        thirdPartyCategoryInteractor = thirdPartyCategoryInteractorProvider.get(),
        categoryWallpapersInteractor = categoryWallpapersInteractorProvider.get(),
        isLoadingStatusInteractor = loadindStatusInteractorProvider.get(),
        networkStatusInteractor = networkStatusInteractorProvider.get(),
        packageStatusNotifier = packageStatusNotifierProvider.get(),
        context = contextProvider.get(),
        broadcastDispatcher = broadcastDispatcherProvider.get(),
        bgDispatcher = Dispatchers.Default,
        // Each view model gets its own background scope on the IO dispatcher
        bgScope = CoroutineScope(Dispatchers.IO),
        wallpaperInteractor = wallpaperInteractorProvider.get(),
        directSetWallpaperUtils = directSetWallpaperUtilsProvider.get(),
        wallpaperAppliedStatusChecker = wallpaperAppliedStatusCheckerProvider.get(),
      )
    // CoroutineScope(Dispatchers.IO) adds its own Job. This factory keeps no handle to that scope,
    // so cancelling it is left to the view model that receives it.
    return instance
  }
}
