package com.google.android.apps.wallpaper.picker;

import com.android.wallpaper.module.DefaultWallpaperRefresher_Factory;
import com.google.android.apps.wallpaper.category.client.CreativeCategoryClientImpl_Factory;
import com.google.android.apps.wallpaper.category.interactor.GoogleOnDeviceWallpapersInteractor_Factory;
import com.google.android.apps.wallpaper.module.GoogleExtendedEffectsHelper_Factory;
import com.google.android.apps.wallpaper.module.RecentWallpaperManagerGoogle_Factory;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

/**
 * Application-wide component. WallpapersApplication gets the one instance through
 * ApplicationComponentManager, and every provider here lives as long as that instance.
 */
public final class DaggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl implements GeneratedComponent {
    /**
     * Each DoubleCheck field memoizes its binding. The first get() creates the object under a
     * lock, and every later get() returns that same object. Each of these bindings therefore
     * yields one shared instance for the whole component.
     */
    public DoubleCheck adaptiveWallpaperServiceClientImplProvider;
    public DoubleCheck adaptiveWallpaperServiceProviderImplProvider;
    public DoubleCheck aiClocksAvailabilityMonitorProvider;
    public DoubleCheck aiIconClientProvider;
    public DoubleCheck aiIconServiceProviderImplProvider;
    public DoubleCheck appIconInteractorProvider;
    public DoubleCheck appSessionIdImplProvider;
    public DoubleCheck applyWallpaperOptionsProviderGoogleProvider;
    public DoubleCheck backdropCategoryClientImplProvider;
    public DoubleCheck backdropFetcher2Provider;
    public DoubleCheck bindCreativeCategoryClientProvider;
    public DoubleCheck bindCreativeHelperProvider;
    public DoubleCheck bindExtendedEffectsHelperProvider;
    public DoubleCheck bindOnDeviceWallpapersInteractorProvider;
    public DoubleCheck bindWallpaperRefresherProvider;
    public DoubleCheck broadcastDispatcherProvider;
    public DoubleCheck categoryMergerProvider;
    public DoubleCheck cinematicEffectsControllerProvider;
    public DoubleCheck clockPickerInteractorProvider;
    public DoubleCheck clockPickerRepositoryImplProvider;
    public DoubleCheck colorContrastSectionInteractorProvider;
    public DoubleCheck colorContrastSectionRepositoryProvider;
    public DoubleCheck colorPickerInteractorProvider;
    public DoubleCheck colorPickerRepositoryImplProvider;
    public DoubleCheck composeTracingStartableProvider;
    public DoubleCheck curatedPhotosTimeUtilProvider;
    public DoubleCheck customizationRuntimeValuesRepositoryProvider;
    public DoubleCheck darkModeInteractorProvider;
    public DoubleCheck darkModeRepositoryProvider;
    public DoubleCheck darkModeStateRepositoryProvider;
    public DoubleCheck darkModeUtilImplProvider;
    public DoubleCheck defaultCategoryFactoryProvider;
    public DoubleCheck defaultCategoryWallpapersInteractorProvider;
    public DoubleCheck defaultCategoryWallpapersRepositoryProvider;
    public DoubleCheck defaultCustomizationOptionUtilProvider;
    public DoubleCheck defaultCustomizationOptionsBinderProvider;
    public DoubleCheck defaultGoogleWallpaperPreferencesProvider;
    public DoubleCheck defaultNetworkStatusInteractorProvider;
    public DoubleCheck defaultNetworkStatusNotifierProvider;
    public DoubleCheck defaultNetworkStatusRepositoryProvider;
    public DoubleCheck defaultPackageStatusNotifierProvider;
    public DoubleCheck defaultShapeGridManagerProvider;
    public DoubleCheck defaultToolbarBinderProvider;
    public DoubleCheck defaultWallpaperCategoryClientImplProvider;
    public DoubleCheck defaultWallpaperCategoryRepositoryProvider;
    public DoubleCheck defaultWallpaperStatusCheckerProvider;
    public DoubleCheck defaultWorkspaceBinderProvider;
    public DoubleCheck defaultWorkspaceCallbackBinderProvider;
    public DoubleCheck deviceConfigFilteringLabelProvider;
    public DoubleCheck displayUtilsProvider;
    public DoubleCheck displaysProviderImplProvider;
    public DoubleCheck googleBannerProvider;
    public DoubleCheck googleCategoriesLoadingStatusInteractorProvider;
    public DoubleCheck googleCategoryInteractorImplProvider;
    public DoubleCheck googleClockStyleViewUtilProvider;
    public DoubleCheck googleCreativeCategoryInteractorImplProvider;
    public DoubleCheck googleCuratedPhotosInteractorImplProvider;
    public DoubleCheck googleDirectSetWallpaperUtilsProvider;
    public DoubleCheck googleIconStyleRepositoryProvider;
    public DoubleCheck googleIndividualPickerFactoryProvider;
    public DoubleCheck googlePackThemeInteractorProvider;
    public DoubleCheck googlePackThemeRepositoryProvider;
    public DoubleCheck googlePartnerProvider;
    public DoubleCheck googlePhotosErrorConvertorProvider;
    public DoubleCheck googlePromotionUtilProvider;
    public DoubleCheck googleThirdPartyCategoryInteractorImplProvider;
    public DoubleCheck googleThirdPartyLiveWallpaperModelFactoryProvider;
    public DoubleCheck googleUserEventLoggerImplProvider;
    public DoubleCheck googleWallpaperAnalysisHelperProvider;
    public DoubleCheck googleWallpaperCategoryClientImplProvider;
    public DoubleCheck googleWallpaperCategoryRepositoryProvider;
    public DoubleCheck googleWallpaperCategoryWrapperProvider;
    public DoubleCheck googleWallpaperModelConversionHelperProvider;
    public DoubleCheck googleWallpaperModelFactoryProvider;
    public DoubleCheck googleWorkspaceCallbackBinderProvider;
    /**
     * WallpapersApplication reads this once during startup injection, so the grid repository
     * exists before any screen asks for it.
     */
    public DoubleCheck gridInteractor2Provider;
    public DoubleCheck gridRepository2Provider;
    public DoubleCheck headlessWallpaperConnectorProvider;
    public DoubleCheck keyguardQuickAffordancePickerInteractorProvider;
    public DoubleCheck keyguardQuickAffordancePickerRepositoryProvider;
    public DoubleCheck legacyWallpaperClientImplProvider;
    public DoubleCheck liveWallpaperDeleteUtilProvider;
    public DoubleCheck liveWallpapersClientImplProvider;
    public DoubleCheck lockscreenCustomizationInteractorProvider;
    public DoubleCheck lockscreenCustomizationRepositoryProvider;
    public DoubleCheck lockscreenDiscoveryInteractorProvider;
    public DoubleCheck lockscreenDiscoveryRepositoryProvider;
    public DoubleCheck materialColorsGeneratorProvider;
    public DoubleCheck myPhotosInteractorImplProvider;
    public DoubleCheck myPhotosStarterImplProvider;
    public DoubleCheck packApiClientProvider;
    public DoubleCheck packServiceProviderImplProvider;
    public DoubleCheck pendingIntentProvider;
    public DoubleCheck persistentWallpaperModelRepositoryProvider;
    public DoubleCheck photoServiceProviderImplProvider;
    public DoubleCheck photosApiClientProvider;
    public DoubleCheck pixelWallpaperClientImplProvider;
    public DoubleCheck powerManagerImplProvider;
    public DoubleCheck provideBroadcastRunningLooperProvider;
    public DoubleCheck provideClockRegistryProvider;
    public DoubleCheck provideColorCustomizationManagerProvider;
    public DoubleCheck provideColorProvider;
    public DoubleCheck provideContentResolverProvider;
    /**
     * This is not a DoubleCheck. It hands out the context held by applicationContextModule, which
     * stays the same for the component's lifetime.
     */
    public ApplicationContextModule_ProvideContextFactory provideContextProvider;
    public DoubleCheck provideCustomizationProviderClientProvider;
    public DoubleCheck provideFifeImageUrlFactoryProvider;
    public DoubleCheck provideFlagsProvider;
    public DoubleCheck provideMultiPanesCheckerProvider;
    public DoubleCheck providePackageManagerProvider;
    public DoubleCheck provideRecompositionCauseTracingProvider;
    public DoubleCheck provideResourcesProvider;
    public DoubleCheck provideSecureSettingsRepositoryProvider;
    public DoubleCheck provideThemeManagerProvider;
    public DoubleCheck provideWallpaperManagerProvider;
    public DoubleCheck shapeRepositoryProvider;
    public DoubleCheck stubLockscreenTemplateProvider;
    public DoubleCheck sysUiStatsLoggerFactoryImplProvider;
    public DoubleCheck templatePreviewCacheProvider;
    public DoubleCheck templatePreviewScreenshotGeneratorProvider;
    public DoubleCheck templateSurfaceLayerCapturerProvider;
    public DoubleCheck themePickerCustomizationOptionUtilProvider;
    public DoubleCheck themePickerCustomizationOptionsBinderProvider;
    public DoubleCheck themePickerCustomizationOptionsInteractorProvider;
    public DoubleCheck themePickerCustomizationOptionsRepositoryProvider;
    public DoubleCheck themePickerIconStyleRepositoryProvider;
    public DoubleCheck themePickerSuggestedEntryBinderProvider;
    public DoubleCheck themePickerToolbarBinderProvider;
    public DoubleCheck themePickerWorkspaceBinderProvider;
    public DoubleCheck themePickerWorkspaceCallbackBinderProvider;
    public DoubleCheck themesUserEventLoggerImplProvider;
    public DoubleCheck uiModeManagerImplProvider;
    public DoubleCheck wallpaperAppliedStatusCheckerProvider;
    public DoubleCheck wallpaperClientImplProvider;
    public DoubleCheck wallpaperColorsRepositoryProvider;
    public DoubleCheck wallpaperInteractorProvider;
    public DoubleCheck wallpaperParserImplProvider;
    /**
     * WallpapersApplication stores the object from this provider in InjectorProvider.sInjector.
     * Because the provider is memoized, code that reads the static and code that injects the
     * binding get the same instance.
     */
    public DoubleCheck wallpaperPickerGoogleInjectorProvider;
    public DoubleCheck wallpaperPickerGoogleInterceptorProvider;
    public DoubleCheck wallpaperPickerGoogleRotationInitializerFactoryProvider;
    public DoubleCheck wallpaperRepository2Provider;
    public DoubleCheck wallpaperRepositoryProvider;
    /**
     * Holds the application context that provideContextProvider returns.
     */
    public ApplicationContextModule applicationContextModule;
    /**
     * Unlike the DoubleCheck fields, the fields typed as a *_Factory class are unscoped. Each
     * get() on them builds a new object rather than returning a shared one, so do not rely on
     * identity or shared state across calls.
     */
    public GoogleOnDeviceWallpapersInteractor_Factory googleOnDeviceWallpapersInteractorProvider;
    public DefaultWallpaperRefresher_Factory defaultWallpaperRefresherProvider;
    /**
     * This and the next field are memoized like the fields above, even though they sit among the
     * unscoped factories.
     */
    public DoubleCheck wallpaperRequesterProvider;
    public DoubleCheck thirdPartyAppWallpaperClientImplProvider;
    /**
     * Unscoped as well: every get() creates a fresh instance.
     */
    public CreativeCategoryClientImpl_Factory creativeCategoryClientImplProvider;
    public GoogleExtendedEffectsHelper_Factory googleExtendedEffectsHelperProvider;
    public RecentWallpaperManagerGoogle_Factory recentWallpaperManagerGoogleProvider;
    /**
     * Refers to this same instance, not to a separate parent component.
     */
    public DaggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
}
