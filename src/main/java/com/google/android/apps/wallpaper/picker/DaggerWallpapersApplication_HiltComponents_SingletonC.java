package com.google.android.apps.wallpaper.picker;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;

/** The Hilt components of WallpapersApplication. */
public final class DaggerWallpapersApplication_HiltComponents_SingletonC {
    private DaggerWallpapersApplication_HiltComponents_SingletonC() {}

    /**
     * Application-wide component. WallpapersApplication gets the one instance through
     * ApplicationComponentManager, and every provider here lives as long as that instance.
     */
    public static final class SingletonCImpl implements GeneratedComponent {
        /**
         * Each DoubleCheck provider memoizes its binding. The first get() creates the object under a
         * lock, and every later get() returns that same object. Each of these bindings therefore
         * yields one shared instance for the whole component.
         */
        public Provider adaptiveWallpaperServiceClientImplProvider;
        public Provider adaptiveWallpaperServiceProviderImplProvider;
        public Provider aiClocksAvailabilityMonitorProvider;
        public Provider aiIconClientProvider;
        public Provider aiIconServiceProviderImplProvider;
        public Provider appIconInteractorProvider;
        public Provider appSessionIdImplProvider;
        public Provider applyWallpaperOptionsProviderGoogleProvider;
        public Provider backdropCategoryClientImplProvider;
        public Provider backdropFetcher2Provider;
        public Provider bindCreativeCategoryClientProvider;
        public Provider bindCreativeHelperProvider;
        public Provider bindExtendedEffectsHelperProvider;
        public Provider bindOnDeviceWallpapersInteractorProvider;
        public Provider bindWallpaperRefresherProvider;
        public Provider broadcastDispatcherProvider;
        public Provider categoryMergerProvider;
        public Provider cinematicEffectsControllerProvider;
        public Provider clockPickerInteractorProvider;
        public Provider clockPickerRepositoryImplProvider;
        public Provider colorContrastSectionInteractorProvider;
        public Provider colorContrastSectionRepositoryProvider;
        public Provider colorPickerInteractorProvider;
        public Provider colorPickerRepositoryImplProvider;
        public Provider composeTracingStartableProvider;
        public Provider curatedPhotosTimeUtilProvider;
        public Provider customizationRuntimeValuesRepositoryProvider;
        public Provider darkModeInteractorProvider;
        public Provider darkModeRepositoryProvider;
        public Provider darkModeStateRepositoryProvider;
        public Provider darkModeUtilImplProvider;
        public Provider defaultCategoryFactoryProvider;
        public Provider defaultCategoryWallpapersInteractorProvider;
        public Provider defaultCategoryWallpapersRepositoryProvider;
        public Provider defaultCustomizationOptionUtilProvider;
        public Provider defaultCustomizationOptionsBinderProvider;
        public Provider defaultGoogleWallpaperPreferencesProvider;
        public Provider defaultNetworkStatusInteractorProvider;
        public Provider defaultNetworkStatusNotifierProvider;
        public Provider defaultNetworkStatusRepositoryProvider;
        public Provider defaultPackageStatusNotifierProvider;
        public Provider defaultShapeGridManagerProvider;
        public Provider defaultToolbarBinderProvider;
        public Provider defaultWallpaperCategoryClientImplProvider;
        public Provider defaultWallpaperCategoryRepositoryProvider;
        public Provider defaultWallpaperStatusCheckerProvider;
        public Provider defaultWorkspaceBinderProvider;
        public Provider defaultWorkspaceCallbackBinderProvider;
        public Provider deviceConfigFilteringLabelProvider;
        public Provider displayUtilsProvider;
        public Provider displaysProviderImplProvider;
        public Provider googleBannerProvider;
        public Provider googleCategoriesLoadingStatusInteractorProvider;
        public Provider googleCategoryInteractorImplProvider;
        public Provider googleClockStyleViewUtilProvider;
        public Provider googleCreativeCategoryInteractorImplProvider;
        public Provider googleCuratedPhotosInteractorImplProvider;
        public Provider googleDirectSetWallpaperUtilsProvider;
        public Provider googleIconStyleRepositoryProvider;
        public Provider googleIndividualPickerFactoryProvider;
        public Provider googlePackThemeInteractorProvider;
        public Provider googlePackThemeRepositoryProvider;
        public Provider googlePartnerProvider;
        public Provider googlePhotosErrorConvertorProvider;
        public Provider googlePromotionUtilProvider;
        public Provider googleThirdPartyCategoryInteractorImplProvider;
        public Provider googleThirdPartyLiveWallpaperModelFactoryProvider;
        public Provider googleUserEventLoggerImplProvider;
        public Provider googleWallpaperAnalysisHelperProvider;
        public Provider googleWallpaperCategoryClientImplProvider;
        public Provider googleWallpaperCategoryRepositoryProvider;
        public Provider googleWallpaperCategoryWrapperProvider;
        public Provider googleWallpaperModelConversionHelperProvider;
        public Provider googleWallpaperModelFactoryProvider;
        public Provider googleWorkspaceCallbackBinderProvider;
        /**
         * WallpapersApplication reads this once during startup injection, so the grid repository
         * exists before any screen asks for it.
         */
        public Provider gridInteractor2Provider;
        public Provider gridRepository2Provider;
        public Provider headlessWallpaperConnectorProvider;
        public Provider keyguardQuickAffordancePickerInteractorProvider;
        public Provider keyguardQuickAffordancePickerRepositoryProvider;
        public Provider legacyWallpaperClientImplProvider;
        public Provider liveWallpaperDeleteUtilProvider;
        public Provider liveWallpapersClientImplProvider;
        public Provider lockscreenCustomizationInteractorProvider;
        public Provider lockscreenCustomizationRepositoryProvider;
        public Provider lockscreenDiscoveryInteractorProvider;
        public Provider lockscreenDiscoveryRepositoryProvider;
        public Provider materialColorsGeneratorProvider;
        public Provider myPhotosInteractorImplProvider;
        public Provider myPhotosStarterImplProvider;
        public Provider packApiClientProvider;
        public Provider packServiceProviderImplProvider;
        public Provider pendingIntentProvider;
        public Provider persistentWallpaperModelRepositoryProvider;
        public Provider photoServiceProviderImplProvider;
        public Provider photosApiClientProvider;
        public Provider pixelWallpaperClientImplProvider;
        public Provider powerManagerImplProvider;
        public Provider provideBroadcastRunningLooperProvider;
        public Provider provideClockRegistryProvider;
        public Provider provideColorCustomizationManagerProvider;
        public Provider provideColorProvider;
        public Provider provideContentResolverProvider;
        /**
         * This is not a DoubleCheck. It hands out the context held by applicationContextModule, which
         * stays the same for the component's lifetime.
         */
        public ApplicationContextModule_ProvideContextFactory provideContextProvider;
        public Provider provideCustomizationProviderClientProvider;
        public Provider provideFifeImageUrlFactoryProvider;
        public Provider provideFlagsProvider;
        public Provider provideMultiPanesCheckerProvider;
        public Provider providePackageManagerProvider;
        public Provider provideRecompositionCauseTracingProvider;
        public Provider provideResourcesProvider;
        public Provider provideSecureSettingsRepositoryProvider;
        public Provider provideThemeManagerProvider;
        public Provider provideWallpaperManagerProvider;
        public Provider shapeRepositoryProvider;
        public Provider stubLockscreenTemplateProvider;
        public Provider sysUiStatsLoggerFactoryImplProvider;
        public Provider templatePreviewCacheProvider;
        public Provider templatePreviewScreenshotGeneratorProvider;
        public Provider templateSurfaceLayerCapturerProvider;
        public Provider themePickerCustomizationOptionUtilProvider;
        public Provider themePickerCustomizationOptionsBinderProvider;
        public Provider themePickerCustomizationOptionsInteractorProvider;
        public Provider themePickerCustomizationOptionsRepositoryProvider;
        public Provider themePickerIconStyleRepositoryProvider;
        public Provider themePickerSuggestedEntryBinderProvider;
        public Provider themePickerToolbarBinderProvider;
        public Provider themePickerWorkspaceBinderProvider;
        public Provider themePickerWorkspaceCallbackBinderProvider;
        public Provider themesUserEventLoggerImplProvider;
        public Provider uiModeManagerImplProvider;
        public Provider wallpaperAppliedStatusCheckerProvider;
        public Provider wallpaperClientImplProvider;
        public Provider wallpaperColorsRepositoryProvider;
        public Provider wallpaperInteractorProvider;
        public Provider wallpaperParserImplProvider;
        /**
         * WallpapersApplication stores the object from this provider in InjectorProvider.sInjector.
         * Because the provider is memoized, code that reads the static and code that injects the
         * binding get the same instance.
         */
        public Provider wallpaperPickerGoogleInjectorProvider;
        public Provider wallpaperPickerGoogleInterceptorProvider;
        public Provider wallpaperPickerGoogleRotationInitializerFactoryProvider;
        public Provider wallpaperRepository2Provider;
        public Provider wallpaperRepositoryProvider;
        /**
         * Holds the application context that provideContextProvider returns.
         */
        public ApplicationContextModule applicationContextModule;
        /**
         * Unlike the DoubleCheck providers, the bare *_Factory objects held next are unscoped. Each
         * get() on them builds a new object rather than returning a shared one, so do not rely on
         * identity or shared state across calls.
         */
        public Provider googleOnDeviceWallpapersInteractorProvider;
        public Provider defaultWallpaperRefresherProvider;
        /**
         * This and the next field are memoized like the fields above, even though they sit among the
         * unscoped factories.
         */
        public Provider wallpaperRequesterProvider;
        public Provider thirdPartyAppWallpaperClientImplProvider;
        /**
         * Unscoped as well: every get() creates a fresh instance.
         */
        public Provider creativeCategoryClientImplProvider;
        public Provider googleExtendedEffectsHelperProvider;
        public Provider recentWallpaperManagerGoogleProvider;
        /**
         * Refers to this same instance, not to a separate parent component.
         */
        public SingletonCImpl singletonCImpl;
    }
}
