/*
 * Builds the application's dependency graph for the wallpaper picker. It creates one component
 * object and fills each of its provider fields with a factory that is wired to the providers it
 * depends on. No dependency object is built here: each one is made on the first get() of its
 * provider, and most providers are wrapped in DoubleCheck so that first result is cached and
 * reused. The steps run in dependency order, because each factory copies the current value of
 * earlier component fields. Each call to get() builds a new, independent graph whose context is
 * the application object held in wallpapersApplication.
 */
package com.google.android.apps.wallpaper.picker;

import com.android.customization.model.grid.DefaultShapeGridManager_Factory;
import com.android.customization.module.logging.AppSessionIdImpl_Factory;
import com.android.customization.module.logging.SysUiStatsLoggerFactoryImpl_Factory;
import com.android.customization.module.logging.ThemesUserEventLoggerImpl_Factory;
import com.android.customization.picker.clock.data.repository.ClockPickerRepositoryImpl_Factory;
import com.android.customization.picker.clock.domain.interactor.ClockPickerInteractor_Factory;
import com.android.customization.picker.color.data.repository.ColorPickerRepositoryImpl_Factory;
import com.android.customization.picker.color.data.util.MaterialColorsGenerator_Factory;
import com.android.customization.picker.color.domain.interactor.ColorPickerInteractor_Factory;
import com.android.customization.picker.grid.data.repository.GridRepository2_Factory;
import com.android.customization.picker.grid.data.repository.ShapeRepository_Factory;
import com.android.customization.picker.grid.domain.interactor.GridInteractor2_Factory;
import com.android.customization.picker.icon.data.repository.ThemePickerIconStyleRepository_Factory;
import com.android.customization.picker.icon.domain.interactor.AppIconInteractor_Factory;
import com.android.customization.picker.mode.data.repository.DarkModeRepository_Factory;
import com.android.customization.picker.mode.data.repository.DarkModeStateRepository_Factory;
import com.android.customization.picker.mode.domain.interactor.DarkModeInteractor_Factory;
import com.android.customization.picker.mode.shared.util.DarkModeUtilImpl_Factory;
import com.android.customization.picker.quickaffordance.data.repository.KeyguardQuickAffordancePickerRepository_Factory;
import com.android.customization.picker.quickaffordance.domain.interactor.KeyguardQuickAffordancePickerInteractor_Factory;
import com.android.customization.picker.settings.data.repository.ColorContrastSectionRepository_Factory;
import com.android.customization.picker.settings.domain.interactor.ColorContrastSectionInteractor_Factory;
import com.android.wallpaper.customization.data.repository.ThemePickerCustomizationOptionsRepository_Factory;
import com.android.wallpaper.customization.domain.interactor.ThemePickerCustomizationOptionsInteractor_Factory;
import com.android.wallpaper.customization.ui.binder.ThemePickerCustomizationOptionsBinder_Factory;
import com.android.wallpaper.customization.ui.binder.ThemePickerSuggestedEntryBinder_Factory;
import com.android.wallpaper.customization.ui.binder.ThemePickerToolbarBinder_Factory;
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil_Factory;
import com.android.wallpaper.module.DefaultCreativeHelper_Factory;
import com.android.wallpaper.module.DefaultNetworkStatusNotifier_Factory;
import com.android.wallpaper.module.DefaultPackageStatusNotifier_Factory;
import com.android.wallpaper.module.DefaultWallpaperRefresher_Factory;
import com.android.wallpaper.module.DefaultWallpaperStatusChecker_Factory;
import com.android.wallpaper.module.GoogleUserEventLoggerImpl_Factory;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector_Factory;
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideClockRegistryFactory;
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideColorCustomizationManagerFactory;
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideCustomizationProviderClientFactory;
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideFifeImageUrlFactoryFactory$InstanceHolder;
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideFlagsFactory$InstanceHolder;
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideSecureSettingsRepositoryFactory;
import com.android.wallpaper.network.WallpaperRequester_Factory;
import com.android.wallpaper.picker.broadcast.BroadcastDispatcher_Factory;
import com.android.wallpaper.picker.category.client.DefaultWallpaperCategoryClientImpl_Factory;
import com.android.wallpaper.picker.category.client.LiveWallpapersClientImpl_Factory;
import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository_Factory;
import com.android.wallpaper.picker.category.domain.interactor.implementations.MyPhotosInteractorImpl_Factory;
import com.android.wallpaper.picker.category.ui.view.MyPhotosStarterImpl_Factory;
import com.android.wallpaper.picker.clock.ui.util.GoogleClockStyleViewUtil_Factory;
import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository_Factory;
import com.android.wallpaper.picker.common.preview.ui.binder.DefaultWorkspaceBinder_Factory;
import com.android.wallpaper.picker.common.preview.ui.binder.DefaultWorkspaceCallbackBinder_Factory;
import com.android.wallpaper.picker.common.preview.ui.binder.GoogleWorkspaceCallbackBinder_Factory;
import com.android.wallpaper.picker.common.preview.ui.binder.ThemePickerWorkspaceBinder_Factory;
import com.android.wallpaper.picker.common.preview.ui.binder.ThemePickerWorkspaceCallbackBinder_Factory;
import com.android.wallpaper.picker.compose.ComposeTracingStartable_Factory;
import com.android.wallpaper.picker.customization.data.content.GooglePromotionUtil_Factory;
import com.android.wallpaper.picker.customization.data.content.WallpaperClientImpl_Factory;
import com.android.wallpaper.picker.customization.data.repository.CustomizationRuntimeValuesRepository_Factory;
import com.android.wallpaper.picker.customization.data.repository.WallpaperColorsRepository_Factory;
import com.android.wallpaper.picker.customization.data.repository.WallpaperRepository2_Factory;
import com.android.wallpaper.picker.customization.data.repository.WallpaperRepository_Factory;
import com.android.wallpaper.picker.customization.domain.interactor.WallpaperInteractor_Factory;
import com.android.wallpaper.picker.customization.ui.binder.DefaultCustomizationOptionsBinder_Factory;
import com.android.wallpaper.picker.customization.ui.binder.DefaultToolbarBinder_Factory;
import com.android.wallpaper.picker.customization.ui.util.DefaultCustomizationOptionUtil_Factory;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBroadcastRunningLooperFactory$InstanceHolder;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideContentResolverFactory;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideMultiPanesCheckerFactory$InstanceHolder;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvidePackageManagerFactory;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideRecompositionCauseTracingFactory;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideResourcesFactory;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideThemeManagerFactory;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideWallpaperManagerFactory;
import com.android.wallpaper.picker.di.modules.ThemePickerSharedAppModule_Companion_ProvideColorProviderFactory;
import com.android.wallpaper.picker.icon.data.client.AiIconClient_Factory;
import com.android.wallpaper.picker.icon.data.provider.AiIconServiceProviderImpl_Factory;
import com.android.wallpaper.picker.icon.data.repository.GoogleIconStyleRepository_Factory;
import com.android.wallpaper.picker.lockscreen.data.repository.LockscreenCustomizationRepository_Factory;
import com.android.wallpaper.picker.lockscreen.discovery.data.repository.LockscreenDiscoveryRepository_Factory;
import com.android.wallpaper.picker.lockscreen.discovery.data.source.StubLockscreenTemplateProvider_Factory;
import com.android.wallpaper.picker.lockscreen.discovery.domain.LockscreenDiscoveryInteractor_Factory;
import com.android.wallpaper.picker.lockscreen.discovery.domain.TemplatePreviewCache_Factory;
import com.android.wallpaper.picker.lockscreen.discovery.domain.TemplatePreviewScreenshotGenerator_Factory;
import com.android.wallpaper.picker.lockscreen.discovery.domain.TemplateSurfaceLayerCapturer_Factory;
import com.android.wallpaper.picker.lockscreen.domain.interactor.LockscreenCustomizationInteractor_Factory;
import com.android.wallpaper.picker.network.data.DefaultNetworkStatusRepository_Factory;
import com.android.wallpaper.picker.network.domain.DefaultNetworkStatusInteractor_Factory;
import com.android.wallpaper.picker.preview.ui.binder.ApplyWallpaperOptionsProviderGoogle_Factory;
import com.android.wallpaper.picker.preview.ui.util.LiveWallpaperDeleteUtil_Factory;
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository_Factory;
import com.android.wallpaper.picker.wallpapers.domain.interactor.DefaultCategoryWallpapersInteractor_Factory;
import com.android.wallpaper.system.PowerManagerImpl_Factory;
import com.android.wallpaper.system.UiModeManagerImpl_Factory;
import com.android.wallpaper.util.AiClocksAvailabilityMonitor_Factory;
import com.android.wallpaper.util.CuratedPhotosTimeUtil_Factory;
import com.android.wallpaper.util.DisplayUtils_Factory;
import com.android.wallpaper.util.DisplaysProviderImpl_Factory;
import com.android.wallpaper.util.GoogleWallpaperAnalysisHelper_Factory;
import com.android.wallpaper.util.WallpaperAppliedStatusChecker_Factory;
import com.android.wallpaper.util.WallpaperParserImpl_Factory;
import com.android.wallpaper.util.converter.category.DefaultCategoryFactory_Factory;
import com.android.wallpaper.util.wallpaperconnection.HeadlessWallpaperConnector_Factory;
import com.google.android.apps.wallpaper.category.binder.GoogleBannerProvider_Factory;
import com.google.android.apps.wallpaper.category.client.AdaptiveWallpaperServiceClientImpl_Factory;
import com.google.android.apps.wallpaper.category.client.BackdropCategoryClientImpl_Factory;
import com.google.android.apps.wallpaper.category.client.CreativeCategoryClientImpl_Factory;
import com.google.android.apps.wallpaper.category.client.GoogleWallpaperCategoryClientImpl_Factory;
import com.google.android.apps.wallpaper.category.client.LegacyWallpaperClientImpl_Factory;
import com.google.android.apps.wallpaper.category.client.PackApiClient_Factory;
import com.google.android.apps.wallpaper.category.client.PhotosApiClient_Factory;
import com.google.android.apps.wallpaper.category.client.PixelWallpaperClientImpl_Factory;
import com.google.android.apps.wallpaper.category.client.ThirdPartyAppWallpaperClientImpl_Factory;
import com.google.android.apps.wallpaper.category.data.repository.GooglePackThemeRepository_Factory;
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository_Factory;
import com.google.android.apps.wallpaper.category.data.repository.WallpaperPickerGoogleRotationInitializerFactory_Factory;
import com.google.android.apps.wallpaper.category.domain.interactor.GoogleCategoriesLoadingStatusInteractor_Factory;
import com.google.android.apps.wallpaper.category.domain.interactor.GoogleCreativeCategoryInteractorImpl_Factory;
import com.google.android.apps.wallpaper.category.interactor.GoogleCategoryInteractorImpl_Factory;
import com.google.android.apps.wallpaper.category.interactor.GoogleCuratedPhotosInteractorImpl_Factory;
import com.google.android.apps.wallpaper.category.interactor.GoogleOnDeviceWallpapersInteractor_Factory;
import com.google.android.apps.wallpaper.category.interactor.GooglePackThemeInteractor_Factory;
import com.google.android.apps.wallpaper.category.interactor.GoogleThirdPartyCategoryInteractorImpl_Factory;
import com.google.android.apps.wallpaper.category.providers.AdaptiveWallpaperServiceProviderImpl_Factory;
import com.google.android.apps.wallpaper.category.providers.GoogleIndividualPickerFactory_Factory;
import com.google.android.apps.wallpaper.category.providers.PackServiceProviderImpl_Factory;
import com.google.android.apps.wallpaper.category.providers.PhotoServiceProviderImpl_Factory;
import com.google.android.apps.wallpaper.category.wrapper.GoogleWallpaperCategoryWrapper_Factory;
import com.google.android.apps.wallpaper.config.GoogleDirectSetWallpaperUtils_Factory;
import com.google.android.apps.wallpaper.effects.CinematicEffectsController_Factory;
import com.google.android.apps.wallpaper.interceptor.PendingIntentProvider_Factory;
import com.google.android.apps.wallpaper.interceptor.WallpaperPickerGoogleInterceptor_Factory;
import com.google.android.apps.wallpaper.modern.backdrop.BackdropFetcher2_Factory;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences_Factory;
import com.google.android.apps.wallpaper.module.DeviceConfigFilteringLabelProvider_Factory;
import com.google.android.apps.wallpaper.module.GoogleExtendedEffectsHelper_Factory;
import com.google.android.apps.wallpaper.module.GooglePartnerProvider_Factory;
import com.google.android.apps.wallpaper.module.GoogleThirdPartyLiveWallpaperModelFactory_Factory;
import com.google.android.apps.wallpaper.module.RecentWallpaperManagerGoogle_Factory;
import com.google.android.apps.wallpaper.util.CategoryMerger_Factory;
import com.google.android.apps.wallpaper.util.GoogleWallpaperModelConversionHelper_Factory;
import com.google.android.apps.wallpaper.util.converter.GooglePhotosErrorConvertor_Factory;
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory_Factory;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

/**
 * Holds the application and turns it into a new component on request. It keeps no reference to any
 * component it returns, so a caller that wants one shared graph must keep the result of its first
 * get() call and reuse it.
 */
public final class WallpapersApplicationComponentProvider {
    /**
     * Must be assigned before get() runs, because get() copies it into the context module without
     * a null check. Reassigning it later does not affect components that were already built; only
     * later get() calls see the new value.
     */
    public WallpapersApplication wallpapersApplication;

    // Builds the application-wide singleton component and wires up all of its providers.
    public final DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl get() {
        // The context module is created first because the context factory built further down reads
        // it. Every factory in the graph that needs a context reaches the application through that
        // factory.
        ApplicationContextModule appContextModule = new ApplicationContextModule();
        // The application object itself becomes the application context for the whole graph.
        appContextModule.applicationContext = this.wallpapersApplication;
        // A store-store fence keeps the context write above ordered before the stores that follow.
        // This way the module is filled in before it becomes reachable from the component and from
        // the context factory.
        VarHandle.storeStoreFence();
        // Each get() call allocates a new component, so two calls give two graphs. For example, a
        // second call would later create its own separate preferences and logger instances rather
        // than sharing those of the first graph.
        DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl singletonC = new DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl();
        // The component's self-reference points at this same object, so code that reaches the
        // component through this field gets this instance.
        singletonC.singletonCImpl = singletonC;
        // The component keeps the module so that the module's context stays reachable from the
        // component.
        singletonC.applicationContextModule = appContextModule;
        // A binding with no dependencies in this graph uses a shared INSTANCE factory that needs
        // no wiring. DoubleCheck wraps it so this component creates the flags object once, on the
        // first get(), and returns that same object to the many factories below that take it as
        // baseFlagsProvider or flagsProvider.
        Provider dependent = DoubleCheck.provider(WallpaperPickerGoogleAppModule_Companion_ProvideFlagsFactory$InstanceHolder.INSTANCE);
        singletonC.provideFlagsProvider = dependent;
        // Same no-dependency pattern as the flags. The cached creative helper is later given to
        // both the preferences factory and the wallpaper refresher factory, so they share one
        // helper.
        Provider dependent2 = DoubleCheck.provider(DefaultCreativeHelper_Factory.InstanceHolder.INSTANCE);
        singletonC.bindCreativeHelperProvider = dependent2;
        // The context factory gets its module through a field write, not through a constructor.
        // The fence below then runs before the factory is stored in the component.
        ApplicationContextModule_ProvideContextFactory _provideContextProvider = new ApplicationContextModule_ProvideContextFactory();
        _provideContextProvider.module = appContextModule;
        // Every fence that follows has the same job. The factory's dependency fields are plain
        // writes, and the fence keeps them ordered before the store that makes the factory
        // reachable from the component or from another factory.
        VarHandle.storeStoreFence();
        // Unlike most bindings, the context factory is stored without DoubleCheck. Every
        // context-dependent factory below gets this object, either through this field or through
        // the local variable.
        singletonC.provideContextProvider = _provideContextProvider;
        // The displays provider needs only the context. It is built before DisplayUtils because
        // DisplayUtils takes it as a dependency.
        DisplaysProviderImpl_Factory _displaysProviderImplProvider = new DisplaysProviderImpl_Factory();
        _displaysProviderImplProvider.appContextProvider = _provideContextProvider;
        VarHandle.storeStoreFence();
        // The wrapped provider is kept in a local so that the same DoubleCheck object is both
        // stored in the component and passed to DisplayUtils. Both then resolve to a single
        // displays-provider instance.
        Provider dependent3 = DoubleCheck.provider(_displaysProviderImplProvider);
        singletonC.displaysProviderImplProvider = dependent3;
        DisplayUtils_Factory _displayUtilsProvider = new DisplayUtils_Factory();
        // This reads the context field that was assigned above. If that assignment moved below
        // this line, null would be copied into the factory, and the failure would only show up
        // when DisplayUtils is first resolved.
        _displayUtilsProvider.appContextProvider = singletonC.provideContextProvider;
        _displayUtilsProvider.displaysProvider = dependent3;
        VarHandle.storeStoreFence();
        // The cached DisplayUtils is reused later by the preferences factory, the injector and the
        // theme picker workspace binder.
        singletonC.displayUtilsProvider = DoubleCheck.provider(_displayUtilsProvider);
        SharedAppModule_Companion_ProvideWallpaperManagerFactory _provideWallpaperManagerProvider = new SharedAppModule_Companion_ProvideWallpaperManagerFactory();
        _provideWallpaperManagerProvider.appContextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The wallpaper manager is cached once per component. Preferences, the themes logger, the
        // wallpaper client and the live wallpaper delete util all take this provider.
        singletonC.provideWallpaperManagerProvider = DoubleCheck.provider(_provideWallpaperManagerProvider);
        // The recent-wallpaper factory needs only the context.
        RecentWallpaperManagerGoogle_Factory _recentWallpaperManagerGoogleProvider = new RecentWallpaperManagerGoogle_Factory();
        _recentWallpaperManagerGoogleProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // This binding is stored without DoubleCheck, so it gets no caching in this component. The
        // preferences factory below receives this bare factory as its recentWallpapersProvider.
        singletonC.recentWallpaperManagerGoogleProvider = _recentWallpaperManagerGoogleProvider;
        DefaultPackageStatusNotifier_Factory _defaultPackageStatusNotifierProvider = new DefaultPackageStatusNotifier_Factory();
        _defaultPackageStatusNotifierProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The package status notifier is cached. Both the preferences factory and the injector get
        // this same provider.
        singletonC.defaultPackageStatusNotifierProvider = DoubleCheck.provider(_defaultPackageStatusNotifierProvider);
        // The broadcast looper comes from a shared INSTANCE factory. The cached looper is passed
        // directly to the broadcast dispatcher through the local variable.
        Provider dependent4 = DoubleCheck.provider(SharedAppModule_Companion_ProvideBroadcastRunningLooperFactory$InstanceHolder.INSTANCE);
        singletonC.provideBroadcastRunningLooperProvider = dependent4;
        // The dispatcher needs both the context and the looper, so it is wired after both exist.
        BroadcastDispatcher_Factory _broadcastDispatcherProvider = new BroadcastDispatcher_Factory();
        _broadcastDispatcherProvider.contextProvider = singletonC.provideContextProvider;
        _broadcastDispatcherProvider.broadcastLooperProvider = dependent4;
        VarHandle.storeStoreFence();
        // Preferences, both wallpaper repositories and the lockscreen customization repository
        // read this cached dispatcher, so they all register through one dispatcher object.
        singletonC.broadcastDispatcherProvider = DoubleCheck.provider(_broadcastDispatcherProvider);
        GoogleExtendedEffectsHelper_Factory _googleExtendedEffectsHelperProvider = new GoogleExtendedEffectsHelper_Factory();
        _googleExtendedEffectsHelperProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // Two fields end up pointing at the same extended-effects factory.
        // googleExtendedEffectsHelperProvider holds the bare factory, while
        // bindExtendedEffectsHelperProvider holds it wrapped in DoubleCheck.
        singletonC.googleExtendedEffectsHelperProvider = _googleExtendedEffectsHelperProvider;
        // Only the wrapped form caches. It is the one passed to the preferences factory through
        // the local variable.
        Provider dependent5 = DoubleCheck.provider(_googleExtendedEffectsHelperProvider);
        singletonC.bindExtendedEffectsHelperProvider = dependent5;
        // The preferences factory takes eight providers, all assigned earlier in this method. Its
        // cached result is later passed to the themes logger, the wallpaper client, both wallpaper
        // repositories, the refresher, the injector, the color picker repository, the
        // applied-status checker and the options repository. All of them therefore share one
        // preferences object.
        DefaultGoogleWallpaperPreferences_Factory _defaultGoogleWallpaperPreferencesProvider = new DefaultGoogleWallpaperPreferences_Factory();
        _defaultGoogleWallpaperPreferencesProvider.contextProvider = singletonC.provideContextProvider;
        _defaultGoogleWallpaperPreferencesProvider.creativeHelperProvider = singletonC.bindCreativeHelperProvider;
        // This receives the bare recent-wallpaper factory, not a cached wrapper, because that
        // binding was stored without DoubleCheck.
        _defaultGoogleWallpaperPreferencesProvider.recentWallpapersProvider = singletonC.recentWallpaperManagerGoogleProvider;
        _defaultGoogleWallpaperPreferencesProvider.displayUtilsProvider = singletonC.displayUtilsProvider;
        _defaultGoogleWallpaperPreferencesProvider.packageStatusNotifierProvider = singletonC.defaultPackageStatusNotifierProvider;
        _defaultGoogleWallpaperPreferencesProvider.broadcastDispatcherProvider = singletonC.broadcastDispatcherProvider;
        _defaultGoogleWallpaperPreferencesProvider.wallpaperManagerProvider = singletonC.provideWallpaperManagerProvider;
        // This passes the DoubleCheck-wrapped effects helper held in the local variable, not the
        // bare factory field.
        _defaultGoogleWallpaperPreferencesProvider.extendedEffectsHelperProvider = dependent5;
        VarHandle.storeStoreFence();
        singletonC.defaultGoogleWallpaperPreferencesProvider = DoubleCheck.provider(_defaultGoogleWallpaperPreferencesProvider);
        // The effects controller is built before the wallpaper model factory because the model
        // factory holds it. The creative category client below takes the same cached controller.
        CinematicEffectsController_Factory _cinematicEffectsControllerProvider = new CinematicEffectsController_Factory();
        _cinematicEffectsControllerProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        singletonC.cinematicEffectsControllerProvider = DoubleCheck.provider(_cinematicEffectsControllerProvider);
        GoogleWallpaperModelFactory_Factory _googleWallpaperModelFactoryProvider = new GoogleWallpaperModelFactory_Factory();
        _googleWallpaperModelFactoryProvider.effectsControllerProvider = singletonC.cinematicEffectsControllerProvider;
        VarHandle.storeStoreFence();
        // The cached model factory is reused by the wallpaper client, the backdrop category
        // client, the third-party live wallpaper model factory, the category factory and the
        // wallpaper category repository.
        singletonC.googleWallpaperModelFactoryProvider = DoubleCheck.provider(_googleWallpaperModelFactoryProvider);
        WallpaperPickerGoogleAppModule_Companion_ProvideColorCustomizationManagerFactory creator = new WallpaperPickerGoogleAppModule_Companion_ProvideColorCustomizationManagerFactory();
        creator.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The cached color customization manager is shared by the themes logger and the color
        // picker repository.
        singletonC.provideColorCustomizationManagerProvider = DoubleCheck.provider(creator);
        DefaultShapeGridManager_Factory defaultShapeGridManager_Factory = new DefaultShapeGridManager_Factory();
        defaultShapeGridManager_Factory.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The shape/grid manager is cached once. The themes logger, the grid repository and the
        // shape repository all read it, so they see the same manager.
        singletonC.defaultShapeGridManagerProvider = DoubleCheck.provider(defaultShapeGridManager_Factory);
        SharedAppModule_Companion_ProvideContentResolverFactory _provideContentResolverProvider = new SharedAppModule_Companion_ProvideContentResolverFactory();
        _provideContentResolverProvider.appContextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The content resolver is cached and passed directly to the theme picker icon style
        // repository. Later it is passed through the field to the other icon style repository.
        Provider dependent6 = DoubleCheck.provider(_provideContentResolverProvider);
        singletonC.provideContentResolverProvider = dependent6;
        ThemePickerIconStyleRepository_Factory _themePickerIconStyleRepositoryProvider = new ThemePickerIconStyleRepository_Factory();
        _themePickerIconStyleRepositoryProvider.appContextProvider = singletonC.provideContextProvider;
        _themePickerIconStyleRepositoryProvider.contentResolverProvider = dependent6;
        VarHandle.storeStoreFence();
        // The theme picker icon style repository must exist before the other icon style
        // repository, which takes it as themePickerRepositoryProvider.
        singletonC.themePickerIconStyleRepositoryProvider = DoubleCheck.provider(_themePickerIconStyleRepositoryProvider);
        AiIconServiceProviderImpl_Factory aiIconServiceProviderImplProvider = new AiIconServiceProviderImpl_Factory();
        aiIconServiceProviderImplProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The AI icon service provider is built first because the AI icon client below is wired to
        // it through the local variable.
        Provider aiIconClientProvider2 = DoubleCheck.provider(aiIconServiceProviderImplProvider);
        singletonC.aiIconServiceProviderImplProvider = aiIconClientProvider2;
        AiIconClient_Factory aiIconClientProvider = new AiIconClient_Factory();
        aiIconClientProvider.providerProvider = aiIconClientProvider2;
        VarHandle.storeStoreFence();
        // The cached AI icon client feeds only the icon style repository below.
        singletonC.aiIconClientProvider = DoubleCheck.provider(aiIconClientProvider);
        SharedAppModule_Companion_ProvidePackageManagerFactory _providePackageManagerProvider = new SharedAppModule_Companion_ProvidePackageManagerFactory();
        _providePackageManagerProvider.appContextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The package manager is cached and used by the icon style repository, the legacy and
        // PixelWallpaperClientImpl clients, and the promotion util.
        Provider dependent7 = DoubleCheck.provider(_providePackageManagerProvider);
        singletonC.providePackageManagerProvider = dependent7;
        // This icon style repository combines five providers: the context, the theme picker
        // repository, the AI icon client, the content resolver and the package manager. For that
        // reason it comes after all of them.
        GoogleIconStyleRepository_Factory googleIconStyleRepositoryProvider = new GoogleIconStyleRepository_Factory();
        googleIconStyleRepositoryProvider.contextProvider = singletonC.provideContextProvider;
        googleIconStyleRepositoryProvider.themePickerRepositoryProvider = singletonC.themePickerIconStyleRepositoryProvider;
        googleIconStyleRepositoryProvider.aiIconClientProvider = singletonC.aiIconClientProvider;
        googleIconStyleRepositoryProvider.contentResolverProvider = singletonC.provideContentResolverProvider;
        googleIconStyleRepositoryProvider.packageManagerProvider = dependent7;
        VarHandle.storeStoreFence();
        // The themes logger and the app icon interactor both read this cached repository.
        singletonC.googleIconStyleRepositoryProvider = DoubleCheck.provider(googleIconStyleRepositoryProvider);
        WallpaperPickerGoogleAppModule_Companion_ProvideSecureSettingsRepositoryFactory _provideSecureSettingsRepositoryProvider = new WallpaperPickerGoogleAppModule_Companion_ProvideSecureSettingsRepositoryFactory();
        _provideSecureSettingsRepositoryProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The secure settings repository is cached. It is shared by the clock picker repository
        // and the material colors generator.
        singletonC.provideSecureSettingsRepositoryProvider = DoubleCheck.provider(_provideSecureSettingsRepositoryProvider);
        WallpaperPickerGoogleAppModule_Companion_ProvideClockRegistryFactory provider = new WallpaperPickerGoogleAppModule_Companion_ProvideClockRegistryFactory();
        provider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The clock registry goes into the clock picker repository through the local variable, and
        // later into the clock style view util through the field. Both refer to the same cached
        // registry.
        Provider dependent8 = DoubleCheck.provider(provider);
        singletonC.provideClockRegistryProvider = dependent8;
        ClockPickerRepositoryImpl_Factory _clockPickerRepositoryImplProvider = new ClockPickerRepositoryImpl_Factory();
        _clockPickerRepositoryImplProvider.secureSettingsRepositoryProvider = singletonC.provideSecureSettingsRepositoryProvider;
        _clockPickerRepositoryImplProvider.registryProvider = dependent8;
        VarHandle.storeStoreFence();
        // The clock picker repository is needed by both the themes logger and the clock picker
        // interactor.
        singletonC.clockPickerRepositoryImplProvider = DoubleCheck.provider(_clockPickerRepositoryImplProvider);
        WallpaperPickerGoogleAppModule_Companion_ProvideCustomizationProviderClientFactory _provideCustomizationProviderClientProvider = new WallpaperPickerGoogleAppModule_Companion_ProvideCustomizationProviderClientFactory();
        _provideCustomizationProviderClientProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The customization provider client is cached. The themes logger, the keyguard quick
        // affordance repository and interactor, and the runtime values repository all use it.
        singletonC.provideCustomizationProviderClientProvider = DoubleCheck.provider(_provideCustomizationProviderClientProvider);
        // The session id and the stats logger factory are each cached once. Both loggers below
        // receive the same two providers, so they report under one session id object.
        singletonC.appSessionIdImplProvider = DoubleCheck.provider(AppSessionIdImpl_Factory.InstanceHolder.INSTANCE);
        singletonC.sysUiStatsLoggerFactoryImplProvider = DoubleCheck.provider(SysUiStatsLoggerFactoryImpl_Factory.InstanceHolder.INSTANCE);
        // The themes logger takes ten providers. It comes after the last of them, the clock picker
        // repository and the customization client, because it copies each of those fields at this
        // point.
        ThemesUserEventLoggerImpl_Factory _themesUserEventLoggerImplProvider = new ThemesUserEventLoggerImpl_Factory();
        _themesUserEventLoggerImplProvider.preferencesProvider = singletonC.defaultGoogleWallpaperPreferencesProvider;
        _themesUserEventLoggerImplProvider.wallpaperManagerProvider = singletonC.provideWallpaperManagerProvider;
        _themesUserEventLoggerImplProvider.baseFlagsProvider = singletonC.provideFlagsProvider;
        _themesUserEventLoggerImplProvider.colorManagerProvider = singletonC.provideColorCustomizationManagerProvider;
        _themesUserEventLoggerImplProvider.shapeGridManagerProvider = singletonC.defaultShapeGridManagerProvider;
        _themesUserEventLoggerImplProvider.iconStyleRepositoryProvider = singletonC.googleIconStyleRepositoryProvider;
        _themesUserEventLoggerImplProvider.clockPickerRepositoryProvider = singletonC.clockPickerRepositoryImplProvider;
        _themesUserEventLoggerImplProvider.customizationProviderClientProvider = singletonC.provideCustomizationProviderClientProvider;
        _themesUserEventLoggerImplProvider.appSessionIdProvider = singletonC.appSessionIdImplProvider;
        _themesUserEventLoggerImplProvider.sysUiStatsLoggerFactoryProvider = singletonC.sysUiStatsLoggerFactoryImplProvider;
        VarHandle.storeStoreFence();
        singletonC.themesUserEventLoggerImplProvider = DoubleCheck.provider(_themesUserEventLoggerImplProvider);
        GoogleUserEventLoggerImpl_Factory _googleUserEventLoggerImplProvider = new GoogleUserEventLoggerImpl_Factory();
        // This logger wraps the cached themes logger. The first time it is resolved, the themes
        // logger and its ten dependencies are resolved too.
        _googleUserEventLoggerImplProvider.themesUserEventLoggerProvider = singletonC.themesUserEventLoggerImplProvider;
        _googleUserEventLoggerImplProvider.sysUiStatsLoggerFactoryProvider = singletonC.sysUiStatsLoggerFactoryImplProvider;
        _googleUserEventLoggerImplProvider.appSessionIdProvider = singletonC.appSessionIdImplProvider;
        VarHandle.storeStoreFence();
        // The wallpaper client, the category client, the injector and the promotion util take this
        // cached logger as their logger provider.
        singletonC.googleUserEventLoggerImplProvider = DoubleCheck.provider(_googleUserEventLoggerImplProvider);
        // The wallpaper client is wired from the context, wallpaper manager, preferences, model
        // factory and logger. It sits behind both wallpaper repositories, the injector, the color
        // picker repository and the lockscreen repository.
        WallpaperClientImpl_Factory _wallpaperClientImplProvider = new WallpaperClientImpl_Factory();
        _wallpaperClientImplProvider.contextProvider = singletonC.provideContextProvider;
        _wallpaperClientImplProvider.wallpaperManagerProvider = singletonC.provideWallpaperManagerProvider;
        _wallpaperClientImplProvider.wallpaperPreferencesProvider = singletonC.defaultGoogleWallpaperPreferencesProvider;
        _wallpaperClientImplProvider.wallpaperModelFactoryProvider = singletonC.googleWallpaperModelFactoryProvider;
        _wallpaperClientImplProvider.loggerProvider = singletonC.googleUserEventLoggerImplProvider;
        VarHandle.storeStoreFence();
        singletonC.wallpaperClientImplProvider = DoubleCheck.provider(_wallpaperClientImplProvider);
        GoogleWallpaperModelConversionHelper_Factory _googleWallpaperModelConversionHelperProvider = new GoogleWallpaperModelConversionHelper_Factory();
        _googleWallpaperModelConversionHelperProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The conversion helper needs only the context. It is cached here and nothing else in this
        // method takes it.
        singletonC.googleWallpaperModelConversionHelperProvider = DoubleCheck.provider(_googleWallpaperModelConversionHelperProvider);
        DefaultWallpaperStatusChecker_Factory _defaultWallpaperStatusCheckerProvider = new DefaultWallpaperStatusChecker_Factory();
        _defaultWallpaperStatusCheckerProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The wallpaper status checker is cached here and passed only to the injector below.
        singletonC.defaultWallpaperStatusCheckerProvider = DoubleCheck.provider(_defaultWallpaperStatusCheckerProvider);
        DefaultNetworkStatusNotifier_Factory _defaultNetworkStatusNotifierProvider = new DefaultNetworkStatusNotifier_Factory();
        _defaultNetworkStatusNotifierProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The network status notifier is shared by the backdrop category client, the injector and
        // the network status repository.
        singletonC.defaultNetworkStatusNotifierProvider = DoubleCheck.provider(_defaultNetworkStatusNotifierProvider);
        // The filtering label provider has no dependencies. It is cached and given to the backdrop
        // fetcher as labelProvider.
        singletonC.deviceConfigFilteringLabelProvider = DoubleCheck.provider(DeviceConfigFilteringLabelProvider_Factory.InstanceHolder.INSTANCE);
        WallpaperRequester_Factory _wallpaperRequesterProvider = new WallpaperRequester_Factory();
        _wallpaperRequesterProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The requester is cached and shared by the backdrop fetcher, through the local variable,
        // and the injector, through the field.
        Provider dependent9 = DoubleCheck.provider(_wallpaperRequesterProvider);
        singletonC.wallpaperRequesterProvider = dependent9;
        BackdropFetcher2_Factory _backdropFetcher2Provider = new BackdropFetcher2_Factory();
        _backdropFetcher2Provider.contextProvider = singletonC.provideContextProvider;
        _backdropFetcher2Provider.labelProvider = singletonC.deviceConfigFilteringLabelProvider;
        _backdropFetcher2Provider.requesterProvider = dependent9;
        VarHandle.storeStoreFence();
        // The backdrop fetcher combines the context, the label provider and the requester. The
        // backdrop category client then uses it as fetcherProvider.
        singletonC.backdropFetcher2Provider = DoubleCheck.provider(_backdropFetcher2Provider);
        // This shared INSTANCE factory is read only by the backdrop category client below.
        singletonC.provideFifeImageUrlFactoryProvider = DoubleCheck.provider(WallpaperPickerGoogleAppModule_Companion_ProvideFifeImageUrlFactoryFactory$InstanceHolder.INSTANCE);
        // The backdrop category client takes five providers. The category client and the category
        // repository both use it.
        BackdropCategoryClientImpl_Factory _backdropCategoryClientImplProvider = new BackdropCategoryClientImpl_Factory();
        _backdropCategoryClientImplProvider.contextProvider = singletonC.provideContextProvider;
        _backdropCategoryClientImplProvider.networkStatusNotifierProvider = singletonC.defaultNetworkStatusNotifierProvider;
        _backdropCategoryClientImplProvider.fetcherProvider = singletonC.backdropFetcher2Provider;
        _backdropCategoryClientImplProvider.fifeImageUrlFactoryProvider = singletonC.provideFifeImageUrlFactoryProvider;
        _backdropCategoryClientImplProvider.wallpaperModelFactoryProvider = singletonC.googleWallpaperModelFactoryProvider;
        VarHandle.storeStoreFence();
        singletonC.backdropCategoryClientImplProvider = DoubleCheck.provider(_backdropCategoryClientImplProvider);
        CreativeCategoryClientImpl_Factory _creativeCategoryClientImplProvider = new CreativeCategoryClientImpl_Factory();
        _creativeCategoryClientImplProvider.contextProvider = singletonC.provideContextProvider;
        _creativeCategoryClientImplProvider.effectsControllerProvider = singletonC.cinematicEffectsControllerProvider;
        VarHandle.storeStoreFence();
        // The creative category client follows the bare-plus-bound pattern.
        // creativeCategoryClientImplProvider keeps the bare factory, but every consumer below
        // takes the DoubleCheck-wrapped bindCreativeCategoryClientProvider, so they share one
        // client.
        singletonC.creativeCategoryClientImplProvider = _creativeCategoryClientImplProvider;
        singletonC.bindCreativeCategoryClientProvider = DoubleCheck.provider(_creativeCategoryClientImplProvider);
        GooglePartnerProvider_Factory _googlePartnerProvider = new GooglePartnerProvider_Factory();
        _googlePartnerProvider.ctxProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The partner provider is cached and given to the parser, through the local variable, and
        // to the default and legacy category clients, through the field.
        Provider dependent11 = DoubleCheck.provider(_googlePartnerProvider);
        singletonC.googlePartnerProvider = dependent11;
        WallpaperParserImpl_Factory _wallpaperParserImplProvider = new WallpaperParserImpl_Factory();
        _wallpaperParserImplProvider.contextProvider = singletonC.provideContextProvider;
        _wallpaperParserImplProvider.partnerProvider = dependent11;
        VarHandle.storeStoreFence();
        // The wallpaper parser needs the partner provider, so it comes after it. The default
        // category client below then uses the parser as its XML parser provider.
        singletonC.wallpaperParserImplProvider = DoubleCheck.provider(_wallpaperParserImplProvider);
        GoogleThirdPartyLiveWallpaperModelFactory_Factory _googleThirdPartyLiveWallpaperModelFactoryProvider = new GoogleThirdPartyLiveWallpaperModelFactory_Factory();
        _googleThirdPartyLiveWallpaperModelFactoryProvider.contextProvider = singletonC.provideContextProvider;
        _googleThirdPartyLiveWallpaperModelFactoryProvider.wallpaperModelFactoryProvider = singletonC.googleWallpaperModelFactoryProvider;
        VarHandle.storeStoreFence();
        // The third-party live wallpaper model factory wraps the cached model factory. It must
        // exist before the live wallpapers client, which reads it.
        singletonC.googleThirdPartyLiveWallpaperModelFactoryProvider = DoubleCheck.provider(_googleThirdPartyLiveWallpaperModelFactoryProvider);
        LiveWallpapersClientImpl_Factory _liveWallpapersClientImplProvider = new LiveWallpapersClientImpl_Factory();
        _liveWallpapersClientImplProvider.contextProvider = singletonC.provideContextProvider;
        _liveWallpapersClientImplProvider.thirdPartyLiveWallpaperModelFactoryProvider = singletonC.googleThirdPartyLiveWallpaperModelFactoryProvider;
        VarHandle.storeStoreFence();
        // The live wallpapers client is shared by the default category client and both category
        // repositories.
        singletonC.liveWallpapersClientImplProvider = DoubleCheck.provider(_liveWallpapersClientImplProvider);
        // The default category client combines the context, the partner provider, the parser and
        // the live wallpapers client, so it comes after all four.
        DefaultWallpaperCategoryClientImpl_Factory _defaultWallpaperCategoryClientImplProvider = new DefaultWallpaperCategoryClientImpl_Factory();
        _defaultWallpaperCategoryClientImplProvider.contextProvider = singletonC.provideContextProvider;
        _defaultWallpaperCategoryClientImplProvider.partnerProvider = singletonC.googlePartnerProvider;
        _defaultWallpaperCategoryClientImplProvider.wallpaperXMLParserProvider = singletonC.wallpaperParserImplProvider;
        _defaultWallpaperCategoryClientImplProvider.liveWallpapersClientProvider = singletonC.liveWallpapersClientImplProvider;
        VarHandle.storeStoreFence();
        singletonC.defaultWallpaperCategoryClientImplProvider = DoubleCheck.provider(_defaultWallpaperCategoryClientImplProvider);
        LegacyWallpaperClientImpl_Factory _legacyWallpaperClientImplProvider = new LegacyWallpaperClientImpl_Factory();
        _legacyWallpaperClientImplProvider.contextProvider = singletonC.provideContextProvider;
        _legacyWallpaperClientImplProvider.partnerProvider = singletonC.googlePartnerProvider;
        _legacyWallpaperClientImplProvider.packageManagerProvider = singletonC.providePackageManagerProvider;
        VarHandle.storeStoreFence();
        // The legacy client takes the partner provider and the package manager. The third-party
        // client and the category client both use it.
        singletonC.legacyWallpaperClientImplProvider = DoubleCheck.provider(_legacyWallpaperClientImplProvider);
        PixelWallpaperClientImpl_Factory _pixelWallpaperClientImplProvider = new PixelWallpaperClientImpl_Factory();
        _pixelWallpaperClientImplProvider.contextProvider = singletonC.provideContextProvider;
        _pixelWallpaperClientImplProvider.packageManagerProvider = singletonC.providePackageManagerProvider;
        VarHandle.storeStoreFence();
        // The PixelWallpaperClientImpl client needs only the context and the package manager.
        singletonC.pixelWallpaperClientImplProvider = DoubleCheck.provider(_pixelWallpaperClientImplProvider);
        // The third-party client aggregates the default, legacy, PixelWallpaperClientImpl and
        // creative clients, so it is wired only after all four fields are set.
        ThirdPartyAppWallpaperClientImpl_Factory _thirdPartyAppWallpaperClientImplProvider = new ThirdPartyAppWallpaperClientImpl_Factory();
        _thirdPartyAppWallpaperClientImplProvider.defaultWallpaperCategoryClientProvider = singletonC.defaultWallpaperCategoryClientImplProvider;
        _thirdPartyAppWallpaperClientImplProvider.legacyWallpaperClientProvider = singletonC.legacyWallpaperClientImplProvider;
        _thirdPartyAppWallpaperClientImplProvider.pixelWallpaperClientProvider = singletonC.pixelWallpaperClientImplProvider;
        _thirdPartyAppWallpaperClientImplProvider.creativeCategoryClientProvider = singletonC.bindCreativeCategoryClientProvider;
        VarHandle.storeStoreFence();
        singletonC.thirdPartyAppWallpaperClientImplProvider = DoubleCheck.provider(_thirdPartyAppWallpaperClientImplProvider);
        // The pending intent provider is a shared INSTANCE that is cached once. The interceptor
        // and the photos API client then receive the same object.
        Provider dependent12 = DoubleCheck.provider(PendingIntentProvider_Factory.InstanceHolder.INSTANCE);
        singletonC.pendingIntentProvider = dependent12;
        WallpaperPickerGoogleInterceptor_Factory _wallpaperPickerGoogleInterceptorProvider = new WallpaperPickerGoogleInterceptor_Factory();
        _wallpaperPickerGoogleInterceptorProvider.pendingIntentProvider = dependent12;
        VarHandle.storeStoreFence();
        // The interceptor is built before the photo service provider because the photo service
        // provider holds it.
        singletonC.wallpaperPickerGoogleInterceptorProvider = DoubleCheck.provider(_wallpaperPickerGoogleInterceptorProvider);
        PhotoServiceProviderImpl_Factory _photoServiceProviderImplProvider = new PhotoServiceProviderImpl_Factory();
        _photoServiceProviderImplProvider.contextProvider = singletonC.provideContextProvider;
        _photoServiceProviderImplProvider.wallpaperPickerGoogleInterceptorProvider = singletonC.wallpaperPickerGoogleInterceptorProvider;
        VarHandle.storeStoreFence();
        // The photos chain runs from the interceptor to the photo service provider and then to the
        // photos API client. Each step reads the field set just before it.
        singletonC.photoServiceProviderImplProvider = DoubleCheck.provider(_photoServiceProviderImplProvider);
        PhotosApiClient_Factory _photosApiClientProvider = new PhotosApiClient_Factory();
        _photosApiClientProvider.contextProvider = singletonC.provideContextProvider;
        _photosApiClientProvider.photosServiceProvider = singletonC.photoServiceProviderImplProvider;
        _photosApiClientProvider.pendingIntentProvider = singletonC.pendingIntentProvider;
        VarHandle.storeStoreFence();
        singletonC.photosApiClientProvider = DoubleCheck.provider(_photosApiClientProvider);
        // The curated photos time util has no dependencies. It is cached and passed only to the
        // category client.
        singletonC.curatedPhotosTimeUtilProvider = DoubleCheck.provider(CuratedPhotosTimeUtil_Factory.InstanceHolder.INSTANCE);
        // The category client combines eight providers: four wallpaper clients, the photos API
        // client, the logger, the time util and the backdrop client. It therefore appears after
        // every one of them.
        GoogleWallpaperCategoryClientImpl_Factory _googleWallpaperCategoryClientImplProvider = new GoogleWallpaperCategoryClientImpl_Factory();
        _googleWallpaperCategoryClientImplProvider.backdropCategoryClientProvider = singletonC.backdropCategoryClientImplProvider;
        _googleWallpaperCategoryClientImplProvider.creativeCategoryClientProvider = singletonC.bindCreativeCategoryClientProvider;
        _googleWallpaperCategoryClientImplProvider.thirdPartyAppWallpaperClientProvider = singletonC.thirdPartyAppWallpaperClientImplProvider;
        _googleWallpaperCategoryClientImplProvider.legacyWallpaperClientProvider = singletonC.legacyWallpaperClientImplProvider;
        _googleWallpaperCategoryClientImplProvider.pixelWallpaperClientProvider = singletonC.pixelWallpaperClientImplProvider;
        _googleWallpaperCategoryClientImplProvider.photosApiClientProvider = singletonC.photosApiClientProvider;
        _googleWallpaperCategoryClientImplProvider.loggerProvider = singletonC.googleUserEventLoggerImplProvider;
        _googleWallpaperCategoryClientImplProvider.curatedPhotosTimeUtilProvider = singletonC.curatedPhotosTimeUtilProvider;
        VarHandle.storeStoreFence();
        singletonC.googleWallpaperCategoryClientImplProvider = DoubleCheck.provider(_googleWallpaperCategoryClientImplProvider);
        DefaultCategoryFactory_Factory _defaultCategoryFactoryProvider = new DefaultCategoryFactory_Factory();
        _defaultCategoryFactoryProvider.contextProvider = singletonC.provideContextProvider;
        _defaultCategoryFactoryProvider.wallpaperModelFactoryProvider = singletonC.googleWallpaperModelFactoryProvider;
        VarHandle.storeStoreFence();
        // The cached category factory is shared by both category repositories, so they build
        // categories through one factory object.
        singletonC.defaultCategoryFactoryProvider = DoubleCheck.provider(_defaultCategoryFactoryProvider);
        // The error convertor has no dependencies. It is cached here for the category repository.
        singletonC.googlePhotosErrorConvertorProvider = DoubleCheck.provider(GooglePhotosErrorConvertor_Factory.InstanceHolder.INSTANCE);
        AdaptiveWallpaperServiceProviderImpl_Factory _adaptiveWallpaperServiceProviderImplProvider = new AdaptiveWallpaperServiceProviderImpl_Factory();
        _adaptiveWallpaperServiceProviderImplProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The adaptive service provider and its client follow the same two-step pattern: provider
        // first, then the client wired to it.
        singletonC.adaptiveWallpaperServiceProviderImplProvider = DoubleCheck.provider(_adaptiveWallpaperServiceProviderImplProvider);
        AdaptiveWallpaperServiceClientImpl_Factory _adaptiveWallpaperServiceClientImplProvider = new AdaptiveWallpaperServiceClientImpl_Factory();
        _adaptiveWallpaperServiceClientImplProvider.adaptiveWallpaperServiceProvider = singletonC.adaptiveWallpaperServiceProviderImplProvider;
        VarHandle.storeStoreFence();
        singletonC.adaptiveWallpaperServiceClientImplProvider = DoubleCheck.provider(_adaptiveWallpaperServiceClientImplProvider);
        // The category repository takes nine providers. It is the widest dependency point in the
        // category chain, and six consumers below read it: the category interactor, the category
        // wrapper, and the creative, curated photos, third-party and loading-status interactors.
        GoogleWallpaperCategoryRepository_Factory _googleWallpaperCategoryRepositoryProvider = new GoogleWallpaperCategoryRepository_Factory();
        _googleWallpaperCategoryRepositoryProvider.contextProvider = singletonC.provideContextProvider;
        _googleWallpaperCategoryRepositoryProvider.googleWallpaperCategoryClientProvider = singletonC.googleWallpaperCategoryClientImplProvider;
        _googleWallpaperCategoryRepositoryProvider.categoryFactoryProvider = singletonC.defaultCategoryFactoryProvider;
        _googleWallpaperCategoryRepositoryProvider.wallpaperModelFactoryProvider = singletonC.googleWallpaperModelFactoryProvider;
        _googleWallpaperCategoryRepositoryProvider.googlePhotosErrorConvertorProvider = singletonC.googlePhotosErrorConvertorProvider;
        _googleWallpaperCategoryRepositoryProvider.creativeCategoryClientProvider = singletonC.bindCreativeCategoryClientProvider;
        _googleWallpaperCategoryRepositoryProvider.backdropCategoryClientProvider = singletonC.backdropCategoryClientImplProvider;
        _googleWallpaperCategoryRepositoryProvider.liveWallpapersClientProvider = singletonC.liveWallpapersClientImplProvider;
        _googleWallpaperCategoryRepositoryProvider.adaptiveWallpaperServiceClientProvider = singletonC.adaptiveWallpaperServiceClientImplProvider;
        VarHandle.storeStoreFence();
        singletonC.googleWallpaperCategoryRepositoryProvider = DoubleCheck.provider(_googleWallpaperCategoryRepositoryProvider);
        // The default category repository needs only the context, the default client, the category
        // factory and the live wallpapers client.
        DefaultWallpaperCategoryRepository_Factory _defaultWallpaperCategoryRepositoryProvider = new DefaultWallpaperCategoryRepository_Factory();
        _defaultWallpaperCategoryRepositoryProvider.contextProvider = singletonC.provideContextProvider;
        _defaultWallpaperCategoryRepositoryProvider.defaultWallpaperClientProvider = singletonC.defaultWallpaperCategoryClientImplProvider;
        _defaultWallpaperCategoryRepositoryProvider.categoryFactoryProvider = singletonC.defaultCategoryFactoryProvider;
        _defaultWallpaperCategoryRepositoryProvider.liveWallpapersClientProvider = singletonC.liveWallpapersClientImplProvider;
        VarHandle.storeStoreFence();
        singletonC.defaultWallpaperCategoryRepositoryProvider = DoubleCheck.provider(_defaultWallpaperCategoryRepositoryProvider);
        // The category merger has no dependencies. It is cached here for the category interactor.
        singletonC.categoryMergerProvider = DoubleCheck.provider(CategoryMerger_Factory.InstanceHolder.INSTANCE);
        // The category interactor reads both category repositories and the merger, so it comes
        // after all three.
        GoogleCategoryInteractorImpl_Factory _googleCategoryInteractorImplProvider = new GoogleCategoryInteractorImpl_Factory();
        _googleCategoryInteractorImplProvider.googleWallpaperCategoryRepositoryProvider = singletonC.googleWallpaperCategoryRepositoryProvider;
        _googleCategoryInteractorImplProvider.defaultWallpaperCategoryRepositoryProvider = singletonC.defaultWallpaperCategoryRepositoryProvider;
        _googleCategoryInteractorImplProvider.categoryMergerProvider = singletonC.categoryMergerProvider;
        VarHandle.storeStoreFence();
        singletonC.googleCategoryInteractorImplProvider = DoubleCheck.provider(_googleCategoryInteractorImplProvider);
        // The keyguard quick affordance repository and interactor both take the customization
        // client. The interactor additionally takes the repository, which is why the repository is
        // built first.
        KeyguardQuickAffordancePickerRepository_Factory _keyguardQuickAffordancePickerRepositoryProvider = new KeyguardQuickAffordancePickerRepository_Factory();
        _keyguardQuickAffordancePickerRepositoryProvider.clientProvider = singletonC.provideCustomizationProviderClientProvider;
        VarHandle.storeStoreFence();
        singletonC.keyguardQuickAffordancePickerRepositoryProvider = DoubleCheck.provider(_keyguardQuickAffordancePickerRepositoryProvider);
        KeyguardQuickAffordancePickerInteractor_Factory _keyguardQuickAffordancePickerInteractorProvider = new KeyguardQuickAffordancePickerInteractor_Factory();
        _keyguardQuickAffordancePickerInteractorProvider.repositoryProvider = singletonC.keyguardQuickAffordancePickerRepositoryProvider;
        _keyguardQuickAffordancePickerInteractorProvider.clientProvider = singletonC.provideCustomizationProviderClientProvider;
        VarHandle.storeStoreFence();
        singletonC.keyguardQuickAffordancePickerInteractorProvider = DoubleCheck.provider(_keyguardQuickAffordancePickerInteractorProvider);
        // The category wrapper combines both category repositories. The injector receives this one
        // cached wrapper under two different field names.
        GoogleWallpaperCategoryWrapper_Factory _googleWallpaperCategoryWrapperProvider = new GoogleWallpaperCategoryWrapper_Factory();
        _googleWallpaperCategoryWrapperProvider.googleWallpaperCategoryRepositoryProvider = singletonC.googleWallpaperCategoryRepositoryProvider;
        _googleWallpaperCategoryWrapperProvider.defaultWallpaperCategoryRepositoryProvider = singletonC.defaultWallpaperCategoryRepositoryProvider;
        VarHandle.storeStoreFence();
        singletonC.googleWallpaperCategoryWrapperProvider = DoubleCheck.provider(_googleWallpaperCategoryWrapperProvider);
        UiModeManagerImpl_Factory _uiModeManagerImplProvider = new UiModeManagerImpl_Factory();
        _uiModeManagerImplProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The cached UI mode manager is shared by the injector, the dark mode state repository and
        // the color contrast repository.
        singletonC.uiModeManagerImplProvider = DoubleCheck.provider(_uiModeManagerImplProvider);
        // The wallpaper repository is wired from the wallpaper client, preferences, dispatcher and
        // flags. The wallpaper interactor and the category wallpapers interactor both read it.
        WallpaperRepository_Factory _wallpaperRepositoryProvider = new WallpaperRepository_Factory();
        _wallpaperRepositoryProvider.clientProvider = singletonC.wallpaperClientImplProvider;
        _wallpaperRepositoryProvider.wallpaperPreferencesProvider = singletonC.defaultGoogleWallpaperPreferencesProvider;
        _wallpaperRepositoryProvider.broadcastDispatcherProvider = singletonC.broadcastDispatcherProvider;
        _wallpaperRepositoryProvider.baseFlagsProvider = singletonC.provideFlagsProvider;
        VarHandle.storeStoreFence();
        singletonC.wallpaperRepositoryProvider = DoubleCheck.provider(_wallpaperRepositoryProvider);
        GoogleDirectSetWallpaperUtils_Factory _googleDirectSetWallpaperUtilsProvider = new GoogleDirectSetWallpaperUtils_Factory();
        _googleDirectSetWallpaperUtilsProvider.baseFlagsProvider = singletonC.provideFlagsProvider;
        VarHandle.storeStoreFence();
        // The direct-set utils depend only on the flags. They are cached for the wallpaper
        // interactor.
        singletonC.googleDirectSetWallpaperUtilsProvider = DoubleCheck.provider(_googleDirectSetWallpaperUtilsProvider);
        HeadlessWallpaperConnector_Factory _headlessWallpaperConnectorProvider = new HeadlessWallpaperConnector_Factory();
        _headlessWallpaperConnectorProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The headless connector is cached and passed directly to the wallpaper interactor through
        // the local variable.
        Provider dependent13 = DoubleCheck.provider(_headlessWallpaperConnectorProvider);
        singletonC.headlessWallpaperConnectorProvider = dependent13;
        WallpaperInteractor_Factory _wallpaperInteractorProvider = new WallpaperInteractor_Factory();
        _wallpaperInteractorProvider.repositoryProvider = singletonC.wallpaperRepositoryProvider;
        _wallpaperInteractorProvider.directSetWallpaperUtilsProvider = singletonC.googleDirectSetWallpaperUtilsProvider;
        _wallpaperInteractorProvider.headlessWallpaperConnectorProvider = dependent13;
        _wallpaperInteractorProvider.contextProvider = singletonC.provideContextProvider;
        _wallpaperInteractorProvider.baseFlagsProvider = singletonC.provideFlagsProvider;
        VarHandle.storeStoreFence();
        // For example, the first get() on this provider resolves the wallpaper repository, which
        // resolves the wallpaper client, which resolves preferences and the logger chain; each of
        // those is then cached. A second get() returns the same interactor without touching any
        // factory. The injector and the category wallpapers interactor both take this cached
        // provider.
        singletonC.wallpaperInteractorProvider = DoubleCheck.provider(_wallpaperInteractorProvider);
        // The wallpaper colors repository has no dependencies. It is cached here for the injector.
        singletonC.wallpaperColorsRepositoryProvider = DoubleCheck.provider(WallpaperColorsRepository_Factory.InstanceHolder.INSTANCE);
        DefaultWallpaperRefresher_Factory _defaultWallpaperRefresherProvider = new DefaultWallpaperRefresher_Factory();
        _defaultWallpaperRefresherProvider.contextProvider = singletonC.provideContextProvider;
        _defaultWallpaperRefresherProvider.wallpaperPreferencesProvider = singletonC.defaultGoogleWallpaperPreferencesProvider;
        _defaultWallpaperRefresherProvider.creativeHelperProvider = singletonC.bindCreativeHelperProvider;
        VarHandle.storeStoreFence();
        // The wallpaper refresher follows the bare-plus-bound pattern:
        // defaultWallpaperRefresherProvider holds the bare factory, and
        // bindWallpaperRefresherProvider holds it wrapped in DoubleCheck.
        singletonC.defaultWallpaperRefresherProvider = _defaultWallpaperRefresherProvider;
        // Only the wrapped form caches. It is the one given to the injector through the local
        // variable.
        Provider dependent14 = DoubleCheck.provider(_defaultWallpaperRefresherProvider);
        singletonC.bindWallpaperRefresherProvider = dependent14;
        // The injector takes seventeen providers. Every field it reads must already be assigned,
        // which is why it sits after the interactor, the refresher and the status checker.
        WallpaperPickerGoogleInjector_Factory _wallpaperPickerGoogleInjectorProvider = new WallpaperPickerGoogleInjector_Factory();
        _wallpaperPickerGoogleInjectorProvider.keyguardQuickAffordancePickerInteractorProvider = singletonC.keyguardQuickAffordancePickerInteractorProvider;
        _wallpaperPickerGoogleInjectorProvider.themesUserEventLoggerProvider = singletonC.themesUserEventLoggerImplProvider;
        _wallpaperPickerGoogleInjectorProvider.googleWallpaperCategoryWrapperProvider = singletonC.googleWallpaperCategoryWrapperProvider;
        _wallpaperPickerGoogleInjectorProvider.displayUtilsProvider = singletonC.displayUtilsProvider;
        _wallpaperPickerGoogleInjectorProvider.requesterProvider = singletonC.wallpaperRequesterProvider;
        _wallpaperPickerGoogleInjectorProvider.networkStatusNotifierProvider = singletonC.defaultNetworkStatusNotifierProvider;
        _wallpaperPickerGoogleInjectorProvider.partnerProvider = singletonC.googlePartnerProvider;
        _wallpaperPickerGoogleInjectorProvider.uiModeManagerProvider = singletonC.uiModeManagerImplProvider;
        _wallpaperPickerGoogleInjectorProvider.userEventLoggerProvider = singletonC.googleUserEventLoggerImplProvider;
        _wallpaperPickerGoogleInjectorProvider.injectedWallpaperClientProvider = singletonC.wallpaperClientImplProvider;
        _wallpaperPickerGoogleInjectorProvider.injectedWallpaperInteractorProvider = singletonC.wallpaperInteractorProvider;
        _wallpaperPickerGoogleInjectorProvider.prefsProvider = singletonC.defaultGoogleWallpaperPreferencesProvider;
        _wallpaperPickerGoogleInjectorProvider.wallpaperColorsRepositoryProvider = singletonC.wallpaperColorsRepositoryProvider;
        // This is the same cached wrapper that was passed as
        // googleWallpaperCategoryWrapperProvider two assignments up. Both injector fields
        // therefore resolve to one wrapper object.
        _wallpaperPickerGoogleInjectorProvider.defaultWallpaperCategoryWrapperProvider = singletonC.googleWallpaperCategoryWrapperProvider;
        _wallpaperPickerGoogleInjectorProvider.packageNotifierProvider = singletonC.defaultPackageStatusNotifierProvider;
        _wallpaperPickerGoogleInjectorProvider.wallpaperRefresherProvider = dependent14;
        _wallpaperPickerGoogleInjectorProvider.wallpaperStatusCheckerProvider = singletonC.defaultWallpaperStatusCheckerProvider;
        VarHandle.storeStoreFence();
        singletonC.wallpaperPickerGoogleInjectorProvider = DoubleCheck.provider(_wallpaperPickerGoogleInjectorProvider);
        GridRepository2_Factory _gridRepository2Provider = new GridRepository2_Factory();
        _gridRepository2Provider.managerProvider = singletonC.defaultShapeGridManagerProvider;
        VarHandle.storeStoreFence();
        // The grid repository needs only the shape/grid manager. The grid interactor later reads
        // this provider.
        singletonC.gridRepository2Provider = DoubleCheck.provider(_gridRepository2Provider);
        // The multi-panes checker is a shared INSTANCE that is cached here. Nothing else in this
        // method reads it.
        singletonC.provideMultiPanesCheckerProvider = DoubleCheck.provider(SharedAppModule_Companion_ProvideMultiPanesCheckerFactory$InstanceHolder.INSTANCE);
        AiClocksAvailabilityMonitor_Factory _aiClocksAvailabilityMonitorProvider = new AiClocksAvailabilityMonitor_Factory();
        _aiClocksAvailabilityMonitorProvider.appContextProvider = singletonC.provideContextProvider;
        _aiClocksAvailabilityMonitorProvider.flagsProvider = singletonC.provideFlagsProvider;
        VarHandle.storeStoreFence();
        // The AI clocks monitor is cached and shared by the analysis helper, through the local
        // variable, and the clock style view util, through the field. Both therefore reach the
        // same monitor.
        Provider dependent15 = DoubleCheck.provider(_aiClocksAvailabilityMonitorProvider);
        singletonC.aiClocksAvailabilityMonitorProvider = dependent15;
        GoogleWallpaperAnalysisHelper_Factory _googleWallpaperAnalysisHelperProvider = new GoogleWallpaperAnalysisHelper_Factory();
        _googleWallpaperAnalysisHelperProvider.appContextProvider = singletonC.provideContextProvider;
        _googleWallpaperAnalysisHelperProvider.aiClocksAvailabilityMonitorProvider = dependent15;
        VarHandle.storeStoreFence();
        // The analysis helper is cached and passed to the clock style view util. Later it is also
        // passed to the second wallpaper repository through the field.
        Provider dependent16 = DoubleCheck.provider(_googleWallpaperAnalysisHelperProvider);
        singletonC.googleWallpaperAnalysisHelperProvider = dependent16;
        GoogleClockStyleViewUtil_Factory _googleClockStyleViewUtilProvider = new GoogleClockStyleViewUtil_Factory();
        _googleClockStyleViewUtilProvider.wallpaperAnalysisHelperProvider = dependent16;
        _googleClockStyleViewUtilProvider.registryProvider = singletonC.provideClockRegistryProvider;
        _googleClockStyleViewUtilProvider.aiClocksAvailabilityMonitorProvider = singletonC.aiClocksAvailabilityMonitorProvider;
        VarHandle.storeStoreFence();
        // The clock style view util is read later by both the promotion util and the options
        // repository.
        singletonC.googleClockStyleViewUtilProvider = DoubleCheck.provider(_googleClockStyleViewUtilProvider);
        DarkModeStateRepository_Factory _darkModeStateRepositoryProvider = new DarkModeStateRepository_Factory();
        _darkModeStateRepositoryProvider.uiModeManagerProvider = singletonC.uiModeManagerImplProvider;
        VarHandle.storeStoreFence();
        // The dark mode state repository depends only on the UI mode manager.
        singletonC.darkModeStateRepositoryProvider = DoubleCheck.provider(_darkModeStateRepositoryProvider);
        // This factory has no dependency fields, yet it is created with new rather than taken from
        // a shared INSTANCE. The fence below follows the same pattern as the others.
        SharedAppModule_Companion_ProvideRecompositionCauseTracingFactory provider2 = new SharedAppModule_Companion_ProvideRecompositionCauseTracingFactory();
        VarHandle.storeStoreFence();
        Provider dependent17 = DoubleCheck.provider(provider2);
        singletonC.provideRecompositionCauseTracingProvider = dependent17;
        ComposeTracingStartable_Factory _composeTracingStartableProvider = new ComposeTracingStartable_Factory();
        _composeTracingStartableProvider.recompositionCauseTracingProvider = dependent17;
        VarHandle.storeStoreFence();
        // The tracing startable wraps the cached recomposition tracing provider held in the local
        // variable.
        singletonC.composeTracingStartableProvider = DoubleCheck.provider(_composeTracingStartableProvider);
        DarkModeUtilImpl_Factory _darkModeUtilImplProvider = new DarkModeUtilImpl_Factory();
        _darkModeUtilImplProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The dark mode util, the power manager and the state repository must all be set up before
        // the dark mode repository, which takes all three.
        singletonC.darkModeUtilImplProvider = DoubleCheck.provider(_darkModeUtilImplProvider);
        PowerManagerImpl_Factory powerManagerProvider = new PowerManagerImpl_Factory();
        powerManagerProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        Provider dependent18 = DoubleCheck.provider(powerManagerProvider);
        singletonC.powerManagerImplProvider = dependent18;
        DarkModeRepository_Factory _darkModeRepositoryProvider = new DarkModeRepository_Factory();
        _darkModeRepositoryProvider.darkModeUtilProvider = singletonC.darkModeUtilImplProvider;
        _darkModeRepositoryProvider.darkModeStateRepositoryProvider = singletonC.darkModeStateRepositoryProvider;
        _darkModeRepositoryProvider.powerManagerProvider = dependent18;
        VarHandle.storeStoreFence();
        singletonC.darkModeRepositoryProvider = DoubleCheck.provider(_darkModeRepositoryProvider);
        singletonC.persistentWallpaperModelRepositoryProvider = DoubleCheck.provider(PersistentWallpaperModelRepository_Factory.InstanceHolder.INSTANCE);
        // The default toolbar binder is cached. The theme picker toolbar binder then wraps it
        // along with the flags.
        singletonC.defaultToolbarBinderProvider = DoubleCheck.provider(DefaultToolbarBinder_Factory.InstanceHolder.INSTANCE);
        ThemePickerToolbarBinder_Factory _themePickerToolbarBinderProvider = new ThemePickerToolbarBinder_Factory();
        _themePickerToolbarBinderProvider.defaultToolbarBinderProvider = singletonC.defaultToolbarBinderProvider;
        _themePickerToolbarBinderProvider.baseFlagsProvider = singletonC.provideFlagsProvider;
        VarHandle.storeStoreFence();
        singletonC.themePickerToolbarBinderProvider = DoubleCheck.provider(_themePickerToolbarBinderProvider);
        // The default workspace callback binder is a shared INSTANCE. It is the innermost layer of
        // the callback binder chain built below.
        singletonC.defaultWorkspaceCallbackBinderProvider = DoubleCheck.provider(DefaultWorkspaceCallbackBinder_Factory.InstanceHolder.INSTANCE);
        SharedAppModule_Companion_ProvideThemeManagerFactory _provideThemeManagerProvider = new SharedAppModule_Companion_ProvideThemeManagerFactory();
        _provideThemeManagerProvider.contextProvider = singletonC.provideContextProvider;
        _provideThemeManagerProvider.baseFlagsProvider = singletonC.provideFlagsProvider;
        VarHandle.storeStoreFence();
        // The theme manager takes the context and the flags. It is cached and given to the colors
        // generator, through the local variable, and to the color picker repository, through the
        // field.
        Provider dependent19 = DoubleCheck.provider(_provideThemeManagerProvider);
        singletonC.provideThemeManagerProvider = dependent19;
        MaterialColorsGenerator_Factory _materialColorsGeneratorProvider = new MaterialColorsGenerator_Factory();
        _materialColorsGeneratorProvider.applicationContextProvider = singletonC.provideContextProvider;
        _materialColorsGeneratorProvider.themeManagerProvider = dependent19;
        _materialColorsGeneratorProvider.secureSettingsRepositoryProvider = singletonC.provideSecureSettingsRepositoryProvider;
        VarHandle.storeStoreFence();
        // The material colors generator combines the context, the theme manager and secure
        // settings. The theme picker callback binder takes it as materialColorsGeneratorProvider.
        Provider dependent20 = DoubleCheck.provider(_materialColorsGeneratorProvider);
        singletonC.materialColorsGeneratorProvider = dependent20;
        ThemePickerWorkspaceCallbackBinder_Factory _themePickerWorkspaceCallbackBinderProvider = new ThemePickerWorkspaceCallbackBinder_Factory();
        _themePickerWorkspaceCallbackBinderProvider.contextProvider = singletonC.provideContextProvider;
        _themePickerWorkspaceCallbackBinderProvider.defaultWorkspaceCallbackBinderProvider = singletonC.defaultWorkspaceCallbackBinderProvider;
        _themePickerWorkspaceCallbackBinderProvider.materialColorsGeneratorProvider = dependent20;
        _themePickerWorkspaceCallbackBinderProvider.baseFlagsProvider = singletonC.provideFlagsProvider;
        VarHandle.storeStoreFence();
        // The callback binders nest in order: the default callback binder feeds the theme picker
        // callback binder, and that one feeds the GoogleWorkspaceCallbackBinder below. Each layer
        // must be built before the one that wraps it.
        Provider dependent21 = DoubleCheck.provider(_themePickerWorkspaceCallbackBinderProvider);
        singletonC.themePickerWorkspaceCallbackBinderProvider = dependent21;
        GoogleWorkspaceCallbackBinder_Factory _googleWorkspaceCallbackBinderProvider = new GoogleWorkspaceCallbackBinder_Factory();
        _googleWorkspaceCallbackBinderProvider.contextProvider = singletonC.provideContextProvider;
        _googleWorkspaceCallbackBinderProvider.themePickerWorkspaceCallbackBinderProvider = dependent21;
        VarHandle.storeStoreFence();
        singletonC.googleWorkspaceCallbackBinderProvider = DoubleCheck.provider(_googleWorkspaceCallbackBinderProvider);
        GoogleBannerProvider_Factory _googleBannerProvider = new GoogleBannerProvider_Factory();
        _googleBannerProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The banner provider needs only the context. It is cached here and no other factory in
        // this method reads it.
        singletonC.googleBannerProvider = DoubleCheck.provider(_googleBannerProvider);
        // The rotation initializer factory is a shared INSTANCE. It is cached for the category
        // wallpapers repository.
        singletonC.wallpaperPickerGoogleRotationInitializerFactoryProvider = DoubleCheck.provider(WallpaperPickerGoogleRotationInitializerFactory_Factory.InstanceHolder.INSTANCE);
        DefaultCategoryWallpapersRepository_Factory _defaultCategoryWallpapersRepositoryProvider = new DefaultCategoryWallpapersRepository_Factory();
        _defaultCategoryWallpapersRepositoryProvider.contextProvider = singletonC.provideContextProvider;
        _defaultCategoryWallpapersRepositoryProvider.rotationInitializerFactoryProvider = singletonC.wallpaperPickerGoogleRotationInitializerFactoryProvider;
        VarHandle.storeStoreFence();
        singletonC.defaultCategoryWallpapersRepositoryProvider = DoubleCheck.provider(_defaultCategoryWallpapersRepositoryProvider);
        singletonC.googleIndividualPickerFactoryProvider = DoubleCheck.provider(GoogleIndividualPickerFactory_Factory.InstanceHolder.INSTANCE);
        singletonC.myPhotosStarterImplProvider = DoubleCheck.provider(MyPhotosStarterImpl_Factory.InstanceHolder.INSTANCE);
        singletonC.defaultCustomizationOptionUtilProvider = DoubleCheck.provider(DefaultCustomizationOptionUtil_Factory.InstanceHolder.INSTANCE);
        // The theme picker option util wraps the cached default option util. It is wired only
        // after that field is set.
        ThemePickerCustomizationOptionUtil_Factory _themePickerCustomizationOptionUtilProvider = new ThemePickerCustomizationOptionUtil_Factory();
        _themePickerCustomizationOptionUtilProvider.defaultCustomizationOptionUtilProvider = singletonC.defaultCustomizationOptionUtilProvider;
        VarHandle.storeStoreFence();
        singletonC.themePickerCustomizationOptionUtilProvider = DoubleCheck.provider(_themePickerCustomizationOptionUtilProvider);
        singletonC.defaultCustomizationOptionsBinderProvider = DoubleCheck.provider(DefaultCustomizationOptionsBinder_Factory.InstanceHolder.INSTANCE);
        // The theme picker options binder wraps the default options binder in the same way.
        ThemePickerCustomizationOptionsBinder_Factory _themePickerCustomizationOptionsBinderProvider = new ThemePickerCustomizationOptionsBinder_Factory();
        _themePickerCustomizationOptionsBinderProvider.defaultCustomizationOptionsBinderProvider = singletonC.defaultCustomizationOptionsBinderProvider;
        VarHandle.storeStoreFence();
        singletonC.themePickerCustomizationOptionsBinderProvider = DoubleCheck.provider(_themePickerCustomizationOptionsBinderProvider);
        singletonC.themePickerSuggestedEntryBinderProvider = DoubleCheck.provider(ThemePickerSuggestedEntryBinder_Factory.InstanceHolder.INSTANCE);
        DefaultWorkspaceBinder_Factory _defaultWorkspaceBinderProvider = new DefaultWorkspaceBinder_Factory();
        _defaultWorkspaceBinderProvider.workspaceCallbackBinderProvider = singletonC.googleWorkspaceCallbackBinderProvider;
        VarHandle.storeStoreFence();
        // The default workspace binder takes the outermost callback binder, not the default
        // callback binder. Its cached provider is then wrapped again by the theme picker workspace
        // binder through the local variable.
        Provider dependent22 = DoubleCheck.provider(_defaultWorkspaceBinderProvider);
        singletonC.defaultWorkspaceBinderProvider = dependent22;
        ThemePickerWorkspaceBinder_Factory _themePickerWorkspaceBinderProvider = new ThemePickerWorkspaceBinder_Factory();
        _themePickerWorkspaceBinderProvider.defaultWorkspaceBinderProvider = dependent22;
        _themePickerWorkspaceBinderProvider.displayUtilsProvider = singletonC.displayUtilsProvider;
        _themePickerWorkspaceBinderProvider.baseFlagsProvider = singletonC.provideFlagsProvider;
        VarHandle.storeStoreFence();
        singletonC.themePickerWorkspaceBinderProvider = DoubleCheck.provider(_themePickerWorkspaceBinderProvider);
        // The creative category interactor reads the category repository. The promotion util takes
        // it as its creative category interactor.
        GoogleCreativeCategoryInteractorImpl_Factory _googleCreativeCategoryInteractorImplProvider = new GoogleCreativeCategoryInteractorImpl_Factory();
        _googleCreativeCategoryInteractorImplProvider.contextProvider = singletonC.provideContextProvider;
        _googleCreativeCategoryInteractorImplProvider.wallpaperCategoryRepositoryProvider = singletonC.googleWallpaperCategoryRepositoryProvider;
        VarHandle.storeStoreFence();
        singletonC.googleCreativeCategoryInteractorImplProvider = DoubleCheck.provider(_googleCreativeCategoryInteractorImplProvider);
        GoogleCuratedPhotosInteractorImpl_Factory _googleCuratedPhotosInteractorImplProvider = new GoogleCuratedPhotosInteractorImpl_Factory();
        _googleCuratedPhotosInteractorImplProvider.googleWallpaperCategoryRepositoryProvider = singletonC.googleWallpaperCategoryRepositoryProvider;
        VarHandle.storeStoreFence();
        singletonC.googleCuratedPhotosInteractorImplProvider = DoubleCheck.provider(_googleCuratedPhotosInteractorImplProvider);
        // The photos interactor reads the default category repository, unlike the curated photos
        // and third-party interactors around it, which read the other category repository.
        MyPhotosInteractorImpl_Factory provider3 = new MyPhotosInteractorImpl_Factory();
        provider3.wallpaperCategoryRepositoryProvider = singletonC.defaultWallpaperCategoryRepositoryProvider;
        VarHandle.storeStoreFence();
        singletonC.myPhotosInteractorImplProvider = DoubleCheck.provider(provider3);
        GoogleThirdPartyCategoryInteractorImpl_Factory _googleThirdPartyCategoryInteractorImplProvider = new GoogleThirdPartyCategoryInteractorImpl_Factory();
        _googleThirdPartyCategoryInteractorImplProvider.googleWallpaperCategoryRepositoryProvider = singletonC.googleWallpaperCategoryRepositoryProvider;
        VarHandle.storeStoreFence();
        singletonC.googleThirdPartyCategoryInteractorImplProvider = DoubleCheck.provider(_googleThirdPartyCategoryInteractorImplProvider);
        // The category wallpapers interactor combines the category wallpapers repository, the
        // wallpaper repository and the wallpaper interactor. All three were assigned earlier.
        DefaultCategoryWallpapersInteractor_Factory _defaultCategoryWallpapersInteractorProvider = new DefaultCategoryWallpapersInteractor_Factory();
        _defaultCategoryWallpapersInteractorProvider.categoryWallpapersRepositoryProvider = singletonC.defaultCategoryWallpapersRepositoryProvider;
        _defaultCategoryWallpapersInteractorProvider.wallpaperRepositoryProvider = singletonC.wallpaperRepositoryProvider;
        _defaultCategoryWallpapersInteractorProvider.wallpaperInteractorProvider = singletonC.wallpaperInteractorProvider;
        VarHandle.storeStoreFence();
        singletonC.defaultCategoryWallpapersInteractorProvider = DoubleCheck.provider(_defaultCategoryWallpapersInteractorProvider);
        GoogleCategoriesLoadingStatusInteractor_Factory _googleCategoriesLoadingStatusInteractorProvider = new GoogleCategoriesLoadingStatusInteractor_Factory();
        _googleCategoriesLoadingStatusInteractorProvider.wallpaperCategoryRepositoryProvider = singletonC.googleWallpaperCategoryRepositoryProvider;
        VarHandle.storeStoreFence();
        singletonC.googleCategoriesLoadingStatusInteractorProvider = DoubleCheck.provider(_googleCategoriesLoadingStatusInteractorProvider);
        DefaultNetworkStatusRepository_Factory _defaultNetworkStatusRepositoryProvider = new DefaultNetworkStatusRepository_Factory();
        _defaultNetworkStatusRepositoryProvider.contextProvider = singletonC.provideContextProvider;
        _defaultNetworkStatusRepositoryProvider.networkStatusNotifierProvider = singletonC.defaultNetworkStatusNotifierProvider;
        VarHandle.storeStoreFence();
        // The network status repository wraps the notifier. The network status interactor then
        // reads it through the local variable.
        Provider dependent23 = DoubleCheck.provider(_defaultNetworkStatusRepositoryProvider);
        singletonC.defaultNetworkStatusRepositoryProvider = dependent23;
        DefaultNetworkStatusInteractor_Factory _defaultNetworkStatusInteractorProvider = new DefaultNetworkStatusInteractor_Factory();
        _defaultNetworkStatusInteractorProvider.networkStatusRepositoryProvider = dependent23;
        VarHandle.storeStoreFence();
        singletonC.defaultNetworkStatusInteractorProvider = DoubleCheck.provider(_defaultNetworkStatusInteractorProvider);
        // The applied-status checker takes the context, preferences and flags.
        WallpaperAppliedStatusChecker_Factory _wallpaperAppliedStatusCheckerProvider = new WallpaperAppliedStatusChecker_Factory();
        _wallpaperAppliedStatusCheckerProvider.contextProvider = singletonC.provideContextProvider;
        _wallpaperAppliedStatusCheckerProvider.wallpaperPreferencesProvider = singletonC.defaultGoogleWallpaperPreferencesProvider;
        _wallpaperAppliedStatusCheckerProvider.baseFlagsProvider = singletonC.provideFlagsProvider;
        VarHandle.storeStoreFence();
        singletonC.wallpaperAppliedStatusCheckerProvider = DoubleCheck.provider(_wallpaperAppliedStatusCheckerProvider);
        // The promotion util takes five providers, including the clock style view util and the
        // creative category interactor. It must therefore come after both.
        GooglePromotionUtil_Factory _googlePromotionUtilProvider = new GooglePromotionUtil_Factory();
        _googlePromotionUtilProvider.appContextProvider = singletonC.provideContextProvider;
        _googlePromotionUtilProvider.clockStyleViewUtilProvider = singletonC.googleClockStyleViewUtilProvider;
        _googlePromotionUtilProvider.loggerProvider = singletonC.googleUserEventLoggerImplProvider;
        _googlePromotionUtilProvider.packageManagerProvider = singletonC.providePackageManagerProvider;
        _googlePromotionUtilProvider.creativeCategoryInteractorProvider = singletonC.googleCreativeCategoryInteractorImplProvider;
        VarHandle.storeStoreFence();
        singletonC.googlePromotionUtilProvider = DoubleCheck.provider(_googlePromotionUtilProvider);
        PackServiceProviderImpl_Factory _packServiceProviderImplProvider = new PackServiceProviderImpl_Factory();
        _packServiceProviderImplProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The pack chain runs in a straight line: service provider, then API client, then theme
        // repository, then interactor. Each link is passed to the next through a local variable.
        Provider dependent24 = DoubleCheck.provider(_packServiceProviderImplProvider);
        singletonC.packServiceProviderImplProvider = dependent24;
        PackApiClient_Factory _packApiClientProvider = new PackApiClient_Factory();
        _packApiClientProvider.packServiceProvider = dependent24;
        VarHandle.storeStoreFence();
        Provider dependent25 = DoubleCheck.provider(_packApiClientProvider);
        singletonC.packApiClientProvider = dependent25;
        GooglePackThemeRepository_Factory _googlePackThemeRepositoryProvider = new GooglePackThemeRepository_Factory();
        _googlePackThemeRepositoryProvider.packApiClientProvider = dependent25;
        _googlePackThemeRepositoryProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        Provider dependent26 = DoubleCheck.provider(_googlePackThemeRepositoryProvider);
        singletonC.googlePackThemeRepositoryProvider = dependent26;
        GooglePackThemeInteractor_Factory _googlePackThemeInteractorProvider = new GooglePackThemeInteractor_Factory();
        _googlePackThemeInteractorProvider.packThemeRepositoryProvider = dependent26;
        _googlePackThemeInteractorProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        singletonC.googlePackThemeInteractorProvider = DoubleCheck.provider(_googlePackThemeInteractorProvider);
        GoogleOnDeviceWallpapersInteractor_Factory _googleOnDeviceWallpapersInteractorProvider = new GoogleOnDeviceWallpapersInteractor_Factory();
        _googleOnDeviceWallpapersInteractorProvider.defaultWallpaperCategoryRepositoryProvider = singletonC.defaultWallpaperCategoryRepositoryProvider;
        VarHandle.storeStoreFence();
        // The on-device wallpapers interactor follows the bare-plus-bound pattern. The lockscreen
        // discovery repository below takes the DoubleCheck-wrapped
        // bindOnDeviceWallpapersInteractorProvider.
        singletonC.googleOnDeviceWallpapersInteractorProvider = _googleOnDeviceWallpapersInteractorProvider;
        singletonC.bindOnDeviceWallpapersInteractorProvider = DoubleCheck.provider(_googleOnDeviceWallpapersInteractorProvider);
        ThemePickerSharedAppModule_Companion_ProvideColorProviderFactory _provideColorProvider = new ThemePickerSharedAppModule_Companion_ProvideColorProviderFactory();
        _provideColorProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The color provider is cached and passed directly to the color picker repository through
        // the local variable.
        Provider dependent27 = DoubleCheck.provider(_provideColorProvider);
        singletonC.provideColorProvider = dependent27;
        // The color picker repository takes seven providers, including the wallpaper client and
        // the theme manager. The color picker interactor reads it.
        ColorPickerRepositoryImpl_Factory _colorPickerRepositoryImplProvider = new ColorPickerRepositoryImpl_Factory();
        _colorPickerRepositoryImplProvider.appContextProvider = singletonC.provideContextProvider;
        _colorPickerRepositoryImplProvider.colorManagerProvider = singletonC.provideColorCustomizationManagerProvider;
        _colorPickerRepositoryImplProvider.themeManagerProvider = singletonC.provideThemeManagerProvider;
        _colorPickerRepositoryImplProvider.wallpaperPreferencesProvider = singletonC.defaultGoogleWallpaperPreferencesProvider;
        _colorPickerRepositoryImplProvider.clientProvider = singletonC.wallpaperClientImplProvider;
        _colorPickerRepositoryImplProvider.baseFlagsProvider = singletonC.provideFlagsProvider;
        _colorPickerRepositoryImplProvider.colorProvider = dependent27;
        VarHandle.storeStoreFence();
        singletonC.colorPickerRepositoryImplProvider = DoubleCheck.provider(_colorPickerRepositoryImplProvider);
        ColorPickerInteractor_Factory _colorPickerInteractorProvider = new ColorPickerInteractor_Factory();
        _colorPickerInteractorProvider.repositoryProvider = singletonC.colorPickerRepositoryImplProvider;
        VarHandle.storeStoreFence();
        singletonC.colorPickerInteractorProvider = DoubleCheck.provider(_colorPickerInteractorProvider);
        SharedAppModule_Companion_ProvideResourcesFactory _provideResourcesProvider = new SharedAppModule_Companion_ProvideResourcesFactory();
        _provideResourcesProvider.contextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The resources provider needs only the context. It is cached here and no other factory in
        // this method reads it.
        singletonC.provideResourcesProvider = DoubleCheck.provider(_provideResourcesProvider);
        CustomizationRuntimeValuesRepository_Factory _customizationRuntimeValuesRepositoryProvider = new CustomizationRuntimeValuesRepository_Factory();
        _customizationRuntimeValuesRepositoryProvider.clientProvider = singletonC.provideCustomizationProviderClientProvider;
        VarHandle.storeStoreFence();
        // The runtime values repository reads the customization client. The clock picker
        // interactor then takes it through the local variable.
        Provider dependent28 = DoubleCheck.provider(_customizationRuntimeValuesRepositoryProvider);
        singletonC.customizationRuntimeValuesRepositoryProvider = dependent28;
        ClockPickerInteractor_Factory _clockPickerInteractorProvider = new ClockPickerInteractor_Factory();
        _clockPickerInteractorProvider.repositoryProvider = singletonC.clockPickerRepositoryImplProvider;
        _clockPickerInteractorProvider.customizationRuntimeValuesRepositoryProvider = dependent28;
        VarHandle.storeStoreFence();
        // The clock picker interactor combines the clock picker repository with the runtime values
        // repository.
        singletonC.clockPickerInteractorProvider = DoubleCheck.provider(_clockPickerInteractorProvider);
        GridInteractor2_Factory _gridInteractor2Provider = new GridInteractor2_Factory();
        _gridInteractor2Provider.repositoryProvider = singletonC.gridRepository2Provider;
        VarHandle.storeStoreFence();
        singletonC.gridInteractor2Provider = DoubleCheck.provider(_gridInteractor2Provider);
        ShapeRepository_Factory _shapeRepositoryProvider = new ShapeRepository_Factory();
        _shapeRepositoryProvider.contextProvider = singletonC.provideContextProvider;
        _shapeRepositoryProvider.shapeGridManagerProvider = singletonC.defaultShapeGridManagerProvider;
        VarHandle.storeStoreFence();
        // The shape repository takes the context and the shape/grid manager. The app icon
        // interactor pairs it with the icon style repository.
        Provider dependent29 = DoubleCheck.provider(_shapeRepositoryProvider);
        singletonC.shapeRepositoryProvider = dependent29;
        AppIconInteractor_Factory _appIconInteractorProvider = new AppIconInteractor_Factory();
        _appIconInteractorProvider.shapeRepositoryProvider = dependent29;
        _appIconInteractorProvider.iconStyleRepositoryProvider = singletonC.googleIconStyleRepositoryProvider;
        VarHandle.storeStoreFence();
        singletonC.appIconInteractorProvider = DoubleCheck.provider(_appIconInteractorProvider);
        ColorContrastSectionRepository_Factory _colorContrastSectionRepositoryProvider = new ColorContrastSectionRepository_Factory();
        _colorContrastSectionRepositoryProvider.uiModeManagerProvider = singletonC.uiModeManagerImplProvider;
        VarHandle.storeStoreFence();
        // The contrast repository and interactor form a two-step chain on top of the UI mode
        // manager.
        singletonC.colorContrastSectionRepositoryProvider = DoubleCheck.provider(_colorContrastSectionRepositoryProvider);
        ColorContrastSectionInteractor_Factory _colorContrastSectionInteractorProvider = new ColorContrastSectionInteractor_Factory();
        _colorContrastSectionInteractorProvider.colorContrastSectionRepositoryProvider = singletonC.colorContrastSectionRepositoryProvider;
        VarHandle.storeStoreFence();
        singletonC.colorContrastSectionInteractorProvider = DoubleCheck.provider(_colorContrastSectionInteractorProvider);
        DarkModeInteractor_Factory _darkModeInteractorProvider = new DarkModeInteractor_Factory();
        _darkModeInteractorProvider.repositoryProvider = singletonC.darkModeRepositoryProvider;
        VarHandle.storeStoreFence();
        // The dark mode interactor reads only the dark mode repository, which was assigned
        // earlier.
        singletonC.darkModeInteractorProvider = DoubleCheck.provider(_darkModeInteractorProvider);
        ThemePickerCustomizationOptionsRepository_Factory _themePickerCustomizationOptionsRepositoryProvider = new ThemePickerCustomizationOptionsRepository_Factory();
        _themePickerCustomizationOptionsRepositoryProvider.clockStyleViewUtilProvider = singletonC.googleClockStyleViewUtilProvider;
        _themePickerCustomizationOptionsRepositoryProvider.preferencesProvider = singletonC.defaultGoogleWallpaperPreferencesProvider;
        VarHandle.storeStoreFence();
        // The options repository takes the clock style view util and preferences. The options
        // interactor then reads it through the local variable.
        Provider dependent30 = DoubleCheck.provider(_themePickerCustomizationOptionsRepositoryProvider);
        singletonC.themePickerCustomizationOptionsRepositoryProvider = dependent30;
        ThemePickerCustomizationOptionsInteractor_Factory _themePickerCustomizationOptionsInteractorProvider = new ThemePickerCustomizationOptionsInteractor_Factory();
        _themePickerCustomizationOptionsInteractorProvider.repositoryProvider = dependent30;
        VarHandle.storeStoreFence();
        singletonC.themePickerCustomizationOptionsInteractorProvider = DoubleCheck.provider(_themePickerCustomizationOptionsInteractorProvider);
        // The second wallpaper repository shares the wallpaper client, the dispatcher and
        // preferences with the first. In addition, it takes the analysis helper.
        WallpaperRepository2_Factory _wallpaperRepository2Provider = new WallpaperRepository2_Factory();
        _wallpaperRepository2Provider.clientProvider = singletonC.wallpaperClientImplProvider;
        _wallpaperRepository2Provider.broadcastDispatcherProvider = singletonC.broadcastDispatcherProvider;
        _wallpaperRepository2Provider.preferencesProvider = singletonC.defaultGoogleWallpaperPreferencesProvider;
        _wallpaperRepository2Provider.wallpaperAnalysisHelperProvider = singletonC.googleWallpaperAnalysisHelperProvider;
        VarHandle.storeStoreFence();
        singletonC.wallpaperRepository2Provider = DoubleCheck.provider(_wallpaperRepository2Provider);
        LockscreenCustomizationRepository_Factory _lockscreenCustomizationRepositoryProvider = new LockscreenCustomizationRepository_Factory();
        _lockscreenCustomizationRepositoryProvider.wallpaperClientProvider = singletonC.wallpaperClientImplProvider;
        _lockscreenCustomizationRepositoryProvider.wallpaperCategoryRepositoryProvider = singletonC.defaultWallpaperCategoryRepositoryProvider;
        _lockscreenCustomizationRepositoryProvider.broadcastDispatcherProvider = singletonC.broadcastDispatcherProvider;
        VarHandle.storeStoreFence();
        // The lockscreen customization repository combines the wallpaper client, the default
        // category repository and the dispatcher. The customization interactor then reads it.
        Provider dependent31 = DoubleCheck.provider(_lockscreenCustomizationRepositoryProvider);
        singletonC.lockscreenCustomizationRepositoryProvider = dependent31;
        LockscreenCustomizationInteractor_Factory _lockscreenCustomizationInteractorProvider = new LockscreenCustomizationInteractor_Factory();
        _lockscreenCustomizationInteractorProvider.repoProvider = dependent31;
        VarHandle.storeStoreFence();
        singletonC.lockscreenCustomizationInteractorProvider = DoubleCheck.provider(_lockscreenCustomizationInteractorProvider);
        // The stub template provider is a shared INSTANCE. It is cached as the template source for
        // the discovery repository.
        singletonC.stubLockscreenTemplateProvider = DoubleCheck.provider(StubLockscreenTemplateProvider_Factory.InstanceHolder.INSTANCE);
        LockscreenDiscoveryRepository_Factory _lockscreenDiscoveryRepositoryProvider = new LockscreenDiscoveryRepository_Factory();
        _lockscreenDiscoveryRepositoryProvider.lockscreenTemplateProvider = singletonC.stubLockscreenTemplateProvider;
        _lockscreenDiscoveryRepositoryProvider.onDeviceWallpapersInteractorProvider = singletonC.bindOnDeviceWallpapersInteractorProvider;
        VarHandle.storeStoreFence();
        singletonC.lockscreenDiscoveryRepositoryProvider = DoubleCheck.provider(_lockscreenDiscoveryRepositoryProvider);
        TemplatePreviewCache_Factory _templatePreviewCacheProvider = new TemplatePreviewCache_Factory();
        _templatePreviewCacheProvider.appContextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The preview cache is cached once and given to both the screenshot generator and the
        // discovery interactor, so they work on the same cache object.
        singletonC.templatePreviewCacheProvider = DoubleCheck.provider(_templatePreviewCacheProvider);
        TemplateSurfaceLayerCapturer_Factory _templateSurfaceLayerCapturerProvider = new TemplateSurfaceLayerCapturer_Factory();
        _templateSurfaceLayerCapturerProvider.appContextProvider = singletonC.provideContextProvider;
        VarHandle.storeStoreFence();
        // The surface layer capturer is cached and passed directly to the screenshot generator
        // through the local variable.
        Provider dependent32 = DoubleCheck.provider(_templateSurfaceLayerCapturerProvider);
        singletonC.templateSurfaceLayerCapturerProvider = dependent32;
        TemplatePreviewScreenshotGenerator_Factory _templatePreviewScreenshotGeneratorProvider = new TemplatePreviewScreenshotGenerator_Factory();
        _templatePreviewScreenshotGeneratorProvider.appContextProvider = singletonC.provideContextProvider;
        _templatePreviewScreenshotGeneratorProvider.previewCacheProvider = singletonC.templatePreviewCacheProvider;
        _templatePreviewScreenshotGeneratorProvider.surfaceLayerCapturerProvider = dependent32;
        VarHandle.storeStoreFence();
        Provider dependent33 = DoubleCheck.provider(_templatePreviewScreenshotGeneratorProvider);
        singletonC.templatePreviewScreenshotGeneratorProvider = dependent33;
        // The discovery interactor comes last in its chain because it reads the discovery
        // repository, the screenshot generator and the preview cache.
        LockscreenDiscoveryInteractor_Factory _lockscreenDiscoveryInteractorProvider = new LockscreenDiscoveryInteractor_Factory();
        _lockscreenDiscoveryInteractorProvider.repositoryProvider = singletonC.lockscreenDiscoveryRepositoryProvider;
        _lockscreenDiscoveryInteractorProvider.screenshotGeneratorProvider = dependent33;
        _lockscreenDiscoveryInteractorProvider.previewCacheProvider = singletonC.templatePreviewCacheProvider;
        VarHandle.storeStoreFence();
        singletonC.lockscreenDiscoveryInteractorProvider = DoubleCheck.provider(_lockscreenDiscoveryInteractorProvider);
        LiveWallpaperDeleteUtil_Factory _liveWallpaperDeleteUtilProvider = new LiveWallpaperDeleteUtil_Factory();
        _liveWallpaperDeleteUtilProvider.wallpaperManagerProvider = singletonC.provideWallpaperManagerProvider;
        VarHandle.storeStoreFence();
        // The delete util depends only on the wallpaper manager.
        singletonC.liveWallpaperDeleteUtilProvider = DoubleCheck.provider(_liveWallpaperDeleteUtilProvider);
        // The apply options provider is a shared INSTANCE. It is the last binding stored in the
        // component.
        singletonC.applyWallpaperOptionsProviderGoogleProvider = DoubleCheck.provider(ApplyWallpaperOptionsProviderGoogle_Factory.InstanceHolder.INSTANCE);
        // This last fence keeps every field write made on the component above ordered before any
        // store the caller makes with the returned reference.
        VarHandle.storeStoreFence();
        // The returned component is fully wired, but none of its dependencies exist yet. Each one
        // is built on the first get() of its provider.
        return singletonC;
    }
}
