package com.google.android.apps.wallpaper.category.interactor;

import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository;
import com.google.android.apps.wallpaper.util.CategoryMerger;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.FlowKt__MergeKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$unsafeFlow$1;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.internal.ContextScope;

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
    ContextScope backgroundScope = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();
    GoogleCategoryInteractorImpl instance = new GoogleCategoryInteractorImpl();
    instance.googleWallpaperCategoryRepository = googleRepository;
    instance.defaultWallpaperCategoryRepository = defaultRepository;
    instance.categoryMerger = categoryMerger;
    instance.backgroundScope = backgroundScope;
    // The category list is driven by the fetched states of both repositories.
    FlowKt__ZipKt$combine$$inlined$unsafeFlow$1 fetchedFlow = FlowKt__ZipKt.flowCombine(googleRepository.isAllCategoriesFetched,
        defaultRepository.isDefaultCategoriesFetched, new GoogleCategoryInteractorImpl$categories$1(3, null));
    // Combine emits only after both repositories' fetched flags have each emitted once. The byte
    // picks which mapping this shared map class applies, so 1, 0 and 2 below must stay paired with
    // their sources.
    GoogleCategoryInteractorImpl$special$$inlined$map$1 fetchedMap = new GoogleCategoryInteractorImpl$special$$inlined$map$1((byte) 1);
    fetchedMap.$this_unsafeTransform$inlined = fetchedFlow;
    // The fence keeps the source assignment ahead of later stores that hand the map to the
    // instance.
    VarHandle.storeStoreFence();
    // transformLatest cancels the running inner flow whenever a new fetched state arrives, so
    // categories follows only the newest state.
    instance.categories = FlowKt__MergeKt.transformLatest(fetchedMap,
        new GoogleCategoryInteractorImpl$special$$inlined$flatMapLatest$1(instance, null));
    ReadonlyStateFlow backdropWallpaperCategories = googleRepository.backdropWallpaperCategories;
    GoogleCategoryInteractorImpl$special$$inlined$map$1 backdropMap = new GoogleCategoryInteractorImpl$special$$inlined$map$1((byte) 0);
    backdropMap.$this_unsafeTransform$inlined = backdropWallpaperCategories;
    VarHandle.storeStoreFence();
    instance.isNetworkCategoriesNotEmpty = backdropMap;
    ReadonlyStateFlow thirdPartyLiveWallpaperCategory = googleRepository.thirdPartyLiveWallpaperCategory;
    ReadonlyStateFlow legacyNexusLiveCategories = googleRepository.legacyNexusLiveCategories;
    StateFlowImpl isRecentCategoriesFetched = googleRepository._isRecentCategoriesFetched;
    // Recent categories are recomputed when any of the four sources changes. The fetched flag is
    // wrapped read-only so this chain cannot set it.
    FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1 recentSources = FlowKt__ZipKt.combine(thirdPartyLiveWallpaperCategory,
        backdropWallpaperCategories, legacyNexusLiveCategories, new ReadonlyStateFlow(isRecentCategoriesFetched),
        new GoogleCategoryInteractorImpl$defaultRecentCategories$1(5, null));
    GoogleCategoryInteractorImpl$special$$inlined$map$1 recentMap = new GoogleCategoryInteractorImpl$special$$inlined$map$1((byte) 2);
    recentMap.$this_unsafeTransform$inlined = recentSources;
    VarHandle.storeStoreFence();
    instance.defaultRecentCategories = recentMap;
    VarHandle.storeStoreFence();
    // The last fence makes every assigned field visible before the instance reference escapes.
    return instance;
  }
}
