/*
 * Builds the single application-wide dependency container for WallpapersApplication and returns
 * it, with every provider field filled in. get() runs straight through with no branches. For each
 * entry it creates a factory, sets the factory's dependency fields, fences, usually wraps the
 * factory in a DoubleCheck, and stores it on the component so later factories can read it back.
 * Each block reads only fields assigned above it, so the block order is the dependency order;
 * moving a block below one of its readers leaves that reader holding null. Apart from the
 * application context, no object is created here; each one is made on its first get().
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
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideFifeImageUrlFactoryFactory;
import com.android.wallpaper.modules.WallpaperPickerGoogleAppModule_Companion_ProvideFlagsFactory;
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
import com.android.wallpaper.picker.di.modules.SharedActivityRetainedModule_Companion_ProvideHomeScreenPreviewUtilsFactory;
import com.android.wallpaper.picker.di.modules.SharedActivityRetainedModule_Companion_ProvideLockScreenPreviewUtilsFactory;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBroadcastRunningLooperFactory;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideContentResolverFactory;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideMultiPanesCheckerFactory;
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
import com.android.wallpaper.util.CuratedPhotosTimeUtil_Factory;
import com.android.wallpaper.util.AiClocksAvailabilityMonitor_Factory;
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
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

/**
 * get() reads application once and uses it as the application context for the whole graph. It must
 * be assigned before get() is called, because the module copies whatever reference is there at that
 * moment, including null.
 */
public final class Hilt_WallpapersApplication$1 implements ComponentSupplier {
  /**
   * This field is public and mutable, but get() reads it only once, at its start. Changing it
   * after a component has been returned does not affect that component's context.
   */
  public WallpapersApplication application;

  /** Builds the application-wide singleton component and wires all of its providers. */
  public final DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl get() {
    // This local holds the component while it is being filled. The same reference is returned at
    // the end, so every provider stored below lands on the object the caller receives.
    DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl;
    // get() creates a new module, and so a new component, on every call. Two calls give two
    // independent graphs, each with its own DoubleCheck caches. A caller that wants a single set
    // of shared singletons has to keep the first result.
    ApplicationContextModule applicationContextModule = new ApplicationContextModule(application);
    // The store-store fence keeps the applicationContext store from being reordered past any later
    // store, including the one that gives the module to the component. Every factory block below
    // ends with the same fence after its dependency fields are set, and before the factory or its
    // wrapper is stored where other code can reach it.
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl =
        new DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl();
    // The component refers to itself through singletonCImpl. Code that reaches the graph through
    // this field therefore gets this same instance and the same DoubleCheck caches.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.singletonCImpl =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl;
    // The component keeps the module so the context stays reachable from it. The context factory
    // below is given this same module object, so both paths lead to the one application instance.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.applicationContextModule =
        applicationContextModule;
    // InstanceHolder.INSTANCE factories have no dependency fields to fill, so no fence is needed
    // before they are wrapped. DoubleCheck.provider makes the first get() build the flags object
    // and every later get() return that cached object. Its double-checked locking stops two
    // threads calling get() for the first time from each keeping a different instance.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider =
        DoubleCheck.provider(
            WallpaperPickerGoogleAppModule_Companion_ProvideFlagsFactory.InstanceHolder.INSTANCE);
    // The creative helper is built the same way. The preferences and wallpaper refresher factories
    // read this field, so it has to be assigned before both of those blocks.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .bindCreativeHelperProvider =
        DoubleCheck.provider(DefaultCreativeHelper_Factory.InstanceHolder.INSTANCE);

    // The context factory is stored without a DoubleCheck around it. Almost every factory below
    // takes this provider as its context source, so it is assigned early in the method.
    ApplicationContextModule_ProvideContextFactory provideContextFactory =
        ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider =
        provideContextFactory;
    // The displays provider is kept in a local and in a component field. Both refer to the same
    // DoubleCheck, so DisplayUtils, which reads the local, shares one cached instance with any
    // code that reads the field.
    DisplaysProviderImpl_Factory displaysProviderImplFactory = new DisplaysProviderImpl_Factory();
    displaysProviderImplFactory.appContextProvider = provideContextFactory;
    VarHandle.storeStoreFence();
    Provider displaysProviderImplProvider = DoubleCheck.provider(displaysProviderImplFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .displaysProviderImplProvider =
        displaysProviderImplProvider;

    // DisplayUtils reads the context from the component field and the displays provider from the
    // local. The cached result is shared by the preferences factory, the picker injector and
    // ThemePickerWorkspaceBinder, so all three get the same DisplayUtils object.
    DisplayUtils_Factory displayUtilsFactory = new DisplayUtils_Factory();
    displayUtilsFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    displayUtilsFactory.displaysProvider = displaysProviderImplProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.displayUtilsProvider =
        DoubleCheck.provider(displayUtilsFactory);
    // The wallpaper manager provider is read by the preferences factory, the themes user event
    // logger, the wallpaper client and LiveWallpaperDeleteUtil. Because it is wrapped, all of them
    // see one object, built the first time any of them asks for it.
    SharedAppModule_Companion_ProvideWallpaperManagerFactory wallpaperManagerFactory =
        new SharedAppModule_Companion_ProvideWallpaperManagerFactory();
    wallpaperManagerFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .provideWallpaperManagerProvider =
        DoubleCheck.provider(wallpaperManagerFactory);
    // The recent wallpaper manager factory is stored without a DoubleCheck. No cache is added in
    // front of it, so each time the preferences object asks, it receives whatever this factory's
    // get() returns on that call.
    RecentWallpaperManagerGoogle_Factory recentWallpaperManagerGoogleFactory =
        new RecentWallpaperManagerGoogle_Factory();
    recentWallpaperManagerGoogleFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .recentWallpaperManagerGoogleProvider =
        recentWallpaperManagerGoogleFactory;
    // The package status notifier is wrapped and shared by the preferences factory and the picker
    // injector. Both read it through the component field, so they hold the same notifier.
    DefaultPackageStatusNotifier_Factory packageStatusNotifierFactory =
        new DefaultPackageStatusNotifier_Factory();
    packageStatusNotifierFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultPackageStatusNotifierProvider =
        DoubleCheck.provider(packageStatusNotifierFactory);
    // The broadcast looper comes from a dependency-free holder. It is kept in a local so the
    // dispatcher factory can take it directly, and the cache means the dispatcher always sees a
    // single looper object.
    Provider broadcastRunningLooperProvider =
        DoubleCheck.provider(
            SharedAppModule_Companion_ProvideBroadcastRunningLooperFactory.InstanceHolder.INSTANCE);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .provideBroadcastRunningLooperProvider =
        broadcastRunningLooperProvider;
    // BroadcastDispatcher needs the context and the looper, so it comes after both. Its cached
    // instance is read by the preferences factory, WallpaperRepository and WallpaperRepository2,
    // so all three share one dispatcher.
    BroadcastDispatcher_Factory broadcastDispatcherFactory = new BroadcastDispatcher_Factory();
    broadcastDispatcherFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    broadcastDispatcherFactory.broadcastLooperProvider = broadcastRunningLooperProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .broadcastDispatcherProvider =
        DoubleCheck.provider(broadcastDispatcherFactory);

    // This one factory is stored twice. The unwrapped factory goes in
    // googleExtendedEffectsHelperProvider, and a DoubleCheck around it goes in
    // bindExtendedEffectsHelperProvider. Readers of the first field get no caching from this
    // method, while readers of the second share one helper. The preferences factory is given the
    // wrapped local.
    GoogleExtendedEffectsHelper_Factory extendedEffectsHelperFactory =
        new GoogleExtendedEffectsHelper_Factory();
    extendedEffectsHelperFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleExtendedEffectsHelperProvider =
        extendedEffectsHelperFactory;
    Provider extendedEffectsHelperProvider = DoubleCheck.provider(extendedEffectsHelperFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .bindExtendedEffectsHelperProvider =
        extendedEffectsHelperProvider;
    // The preferences factory takes eight providers, so this block must follow the context,
    // creative helper, recent wallpapers, display utils, package notifier, broadcast dispatcher,
    // wallpaper manager and extended effects blocks. Assigning fields does not build any of those
    // objects; they are created only when the preferences object is first requested.
    DefaultGoogleWallpaperPreferences_Factory wallpaperPreferencesFactory =
        new DefaultGoogleWallpaperPreferences_Factory();
    wallpaperPreferencesFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    wallpaperPreferencesFactory.creativeHelperProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .bindCreativeHelperProvider;
    wallpaperPreferencesFactory.recentWallpapersProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .recentWallpaperManagerGoogleProvider;
    wallpaperPreferencesFactory.displayUtilsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.displayUtilsProvider;
    wallpaperPreferencesFactory.packageStatusNotifierProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultPackageStatusNotifierProvider;
    wallpaperPreferencesFactory.broadcastDispatcherProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .broadcastDispatcherProvider;
    wallpaperPreferencesFactory.wallpaperManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideWallpaperManagerProvider;
    wallpaperPreferencesFactory.extendedEffectsHelperProvider = extendedEffectsHelperProvider;
    VarHandle.storeStoreFence();
    // The cached preferences provider is read by more factories than almost any other entry. They
    // include the themes logger, wallpaper client, WallpaperRepository, the refresher, the
    // injector, the applied status checker, the color picker repository, the customization options
    // repository and WallpaperRepository2. All of them receive the same preferences instance.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultGoogleWallpaperPreferencesProvider =
        DoubleCheck.provider(wallpaperPreferencesFactory);
    // The cinematic effects controller is kept in a local for the wallpaper model factory and
    // stored in a field for the creative category client. Both paths share one cached controller.
    CinematicEffectsController_Factory cinematicEffectsControllerFactory =
        new CinematicEffectsController_Factory();
    cinematicEffectsControllerFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    Provider cinematicEffectsControllerProvider =
        DoubleCheck.provider(cinematicEffectsControllerFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .cinematicEffectsControllerProvider =
        cinematicEffectsControllerProvider;
    // The wallpaper model factory depends only on the effects controller. Its cached instance is
    // read by the wallpaper client, the backdrop category client, the third-party live wallpaper
    // model factory, DefaultCategoryFactory and the category repository. Any of those that builds
    // wallpaper models goes through the same model factory object.
    GoogleWallpaperModelFactory_Factory wallpaperModelFactoryFactory =
        new GoogleWallpaperModelFactory_Factory();
    wallpaperModelFactoryFactory.effectsControllerProvider = cinematicEffectsControllerProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleWallpaperModelFactoryProvider =
        DoubleCheck.provider(wallpaperModelFactoryFactory);
    // The color customization manager is read by the themes user event logger and
    // ColorPickerRepositoryImpl. Since it is wrapped, both share one manager.
    WallpaperPickerGoogleAppModule_Companion_ProvideColorCustomizationManagerFactory
        colorCustomizationManagerFactory =
            new WallpaperPickerGoogleAppModule_Companion_ProvideColorCustomizationManagerFactory();
    colorCustomizationManagerFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .provideColorCustomizationManagerProvider =
        DoubleCheck.provider(colorCustomizationManagerFactory);
    // The shape grid manager feeds the themes logger, GridRepository2 and ShapeRepository. Because
    // it is cached, grid and shape state held in the manager is the same object for all three.
    DefaultShapeGridManager_Factory shapeGridManagerFactory = new DefaultShapeGridManager_Factory();
    shapeGridManagerFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultShapeGridManagerProvider =
        DoubleCheck.provider(shapeGridManagerFactory);
    // The content resolver is kept in a local for ThemePickerIconStyleRepository. The other icon
    // style repository reads the component field instead, but both point at one DoubleCheck, so
    // they receive the same resolver.
    SharedAppModule_Companion_ProvideContentResolverFactory contentResolverFactory =
        new SharedAppModule_Companion_ProvideContentResolverFactory();
    contentResolverFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    Provider contentResolverProvider = DoubleCheck.provider(contentResolverFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .provideContentResolverProvider =
        contentResolverProvider;
    // ThemePickerIconStyleRepository needs the context and the content resolver. Its field is
    // given to the other icon style repository, so that repository is built on top of this one.
    ThemePickerIconStyleRepository_Factory themePickerIconStyleRepositoryFactory =
        new ThemePickerIconStyleRepository_Factory();
    themePickerIconStyleRepositoryFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    themePickerIconStyleRepositoryFactory.contentResolverProvider = contentResolverProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .themePickerIconStyleRepositoryProvider =
        DoubleCheck.provider(themePickerIconStyleRepositoryFactory);
    // This starts a three-link chain: service provider, then AiIconClient, then the icon style
    // repository. Each link is cached, so the client holds the one cached service provider and the
    // repository holds the one cached client.
    AiIconServiceProviderImpl_Factory aiIconServiceProviderFactory =
        new AiIconServiceProviderImpl_Factory();
    aiIconServiceProviderFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    Provider aiIconServiceProviderImplProvider =
        DoubleCheck.provider(aiIconServiceProviderFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .aiIconServiceProviderImplProvider =
        aiIconServiceProviderImplProvider;
    AiIconClient_Factory aiIconClientFactory = new AiIconClient_Factory();
    aiIconClientFactory.providerProvider = aiIconServiceProviderImplProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.aiIconClientProvider =
        DoubleCheck.provider(aiIconClientFactory);
    // The package manager is kept in a local for the icon style repository. The field is read
    // later by the legacy and pixel wallpaper clients and by the promotion util.
    SharedAppModule_Companion_ProvidePackageManagerFactory packageManagerFactory =
        new SharedAppModule_Companion_ProvidePackageManagerFactory();
    packageManagerFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    Provider packageManagerProvider = DoubleCheck.provider(packageManagerFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .providePackageManagerProvider =
        packageManagerProvider;
    // The icon style repository takes five providers: the context, the theme picker repository,
    // the AI icon client, the content resolver and the package manager. The themes logger and
    // AppIconInteractor both read its cached instance, so they work on the same repository object.
    GoogleIconStyleRepository_Factory iconStyleRepositoryFactory =
        new GoogleIconStyleRepository_Factory();
    iconStyleRepositoryFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    iconStyleRepositoryFactory.themePickerRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .themePickerIconStyleRepositoryProvider;
    iconStyleRepositoryFactory.aiIconClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .aiIconClientProvider;
    iconStyleRepositoryFactory.contentResolverProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideContentResolverProvider;
    iconStyleRepositoryFactory.packageManagerProvider = packageManagerProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleIconStyleRepositoryProvider =
        DoubleCheck.provider(iconStyleRepositoryFactory);
    // The secure settings repository is read by ClockPickerRepositoryImpl and
    // MaterialColorsGenerator, which share one cached instance.
    WallpaperPickerGoogleAppModule_Companion_ProvideSecureSettingsRepositoryFactory
        secureSettingsRepositoryFactory =
            new WallpaperPickerGoogleAppModule_Companion_ProvideSecureSettingsRepositoryFactory();
    secureSettingsRepositoryFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .provideSecureSettingsRepositoryProvider =
        DoubleCheck.provider(secureSettingsRepositoryFactory);
    // The clock registry local goes straight into the clock picker repository. The field is read
    // later by the clock style view util, so both users hold the same registry.
    WallpaperPickerGoogleAppModule_Companion_ProvideClockRegistryFactory clockRegistryFactory =
        new WallpaperPickerGoogleAppModule_Companion_ProvideClockRegistryFactory();
    clockRegistryFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    Provider clockRegistryProvider = DoubleCheck.provider(clockRegistryFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .provideClockRegistryProvider =
        clockRegistryProvider;
    // The clock picker repository combines secure settings and the registry. Its field is read by
    // the themes logger and ClockPickerInteractor, so both see one repository.
    ClockPickerRepositoryImpl_Factory clockPickerRepositoryFactory =
        new ClockPickerRepositoryImpl_Factory();
    clockPickerRepositoryFactory.secureSettingsRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideSecureSettingsRepositoryProvider;
    clockPickerRepositoryFactory.registryProvider = clockRegistryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .clockPickerRepositoryImplProvider =
        DoubleCheck.provider(clockPickerRepositoryFactory);
    // The customization provider client feeds the themes logger, the quick affordance repository
    // and interactor, and CustomizationRuntimeValuesRepository. The quick affordance interactor
    // gets this client directly and also through its repository, and both routes lead to the same
    // cached client.
    WallpaperPickerGoogleAppModule_Companion_ProvideCustomizationProviderClientFactory
        customizationProviderClientFactory =
            new WallpaperPickerGoogleAppModule_Companion_ProvideCustomizationProviderClientFactory();
    customizationProviderClientFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .provideCustomizationProviderClientProvider =
        DoubleCheck.provider(customizationProviderClientFactory);
    // The app session id and the stats logger factory are dependency-free singletons. Each is
    // given to both the themes logger and the user event logger, so the two loggers share one
    // session id object and one stats logger factory.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.appSessionIdImplProvider =
        DoubleCheck.provider(AppSessionIdImpl_Factory.InstanceHolder.INSTANCE);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .sysUiStatsLoggerFactoryImplProvider =
        DoubleCheck.provider(SysUiStatsLoggerFactoryImpl_Factory.InstanceHolder.INSTANCE);
    // The themes logger factory takes ten providers, reading the preferences, color, shape grid,
    // icon style, clock picker and customization client fields. It therefore has to come after all
    // of those blocks.
    ThemesUserEventLoggerImpl_Factory themesUserEventLoggerFactory =
        new ThemesUserEventLoggerImpl_Factory();
    themesUserEventLoggerFactory.preferencesProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultGoogleWallpaperPreferencesProvider;
    themesUserEventLoggerFactory.wallpaperManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideWallpaperManagerProvider;
    themesUserEventLoggerFactory.baseFlagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    themesUserEventLoggerFactory.colorManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideColorCustomizationManagerProvider;
    themesUserEventLoggerFactory.shapeGridManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultShapeGridManagerProvider;
    themesUserEventLoggerFactory.iconStyleRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleIconStyleRepositoryProvider;
    themesUserEventLoggerFactory.clockPickerRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .clockPickerRepositoryImplProvider;
    themesUserEventLoggerFactory.customizationProviderClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideCustomizationProviderClientProvider;
    themesUserEventLoggerFactory.appSessionIdProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .appSessionIdImplProvider;
    themesUserEventLoggerFactory.sysUiStatsLoggerFactoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .sysUiStatsLoggerFactoryImplProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .themesUserEventLoggerImplProvider =
        DoubleCheck.provider(themesUserEventLoggerFactory);
    // The user event logger takes the themes logger provider plus the same session id and stats
    // logger factory. Because both loggers are cached, the themes logger reached through this
    // logger is the same object the injector receives directly.
    GoogleUserEventLoggerImpl_Factory userEventLoggerFactory =
        new GoogleUserEventLoggerImpl_Factory();
    userEventLoggerFactory.themesUserEventLoggerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .themesUserEventLoggerImplProvider;
    userEventLoggerFactory.sysUiStatsLoggerFactoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .sysUiStatsLoggerFactoryImplProvider;
    userEventLoggerFactory.appSessionIdProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .appSessionIdImplProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleUserEventLoggerImplProvider =
        DoubleCheck.provider(userEventLoggerFactory);
    // The wallpaper client reads the user event logger, so it must come after that block. Its
    // cached instance is shared by WallpaperRepository, the injector, ColorPickerRepositoryImpl
    // and WallpaperRepository2.
    WallpaperClientImpl_Factory wallpaperClientFactory = new WallpaperClientImpl_Factory();
    wallpaperClientFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    wallpaperClientFactory.wallpaperManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideWallpaperManagerProvider;
    wallpaperClientFactory.wallpaperPreferencesProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultGoogleWallpaperPreferencesProvider;
    wallpaperClientFactory.wallpaperModelFactoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperModelFactoryProvider;
    wallpaperClientFactory.loggerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleUserEventLoggerImplProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .wallpaperClientImplProvider =
        DoubleCheck.provider(wallpaperClientFactory);
    // Like many entries, this factory needs only the context. Its block is just construct, set
    // contextProvider, fence, wrap and store.
    GoogleWallpaperModelConversionHelper_Factory modelConversionHelperFactory =
        new GoogleWallpaperModelConversionHelper_Factory();
    modelConversionHelperFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleWallpaperModelConversionHelperProvider =
        DoubleCheck.provider(modelConversionHelperFactory);
    // The wallpaper status checker is read by the injector through its field.
    DefaultWallpaperStatusChecker_Factory wallpaperStatusCheckerFactory =
        new DefaultWallpaperStatusChecker_Factory();
    wallpaperStatusCheckerFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultWallpaperStatusCheckerProvider =
        DoubleCheck.provider(wallpaperStatusCheckerFactory);
    // The network status notifier is read by the backdrop category client, the injector and
    // DefaultNetworkStatusRepository. All three share one cached notifier.
    DefaultNetworkStatusNotifier_Factory networkStatusNotifierFactory =
        new DefaultNetworkStatusNotifier_Factory();
    networkStatusNotifierFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultNetworkStatusNotifierProvider =
        DoubleCheck.provider(networkStatusNotifierFactory);
    // The filtering label provider comes from a dependency-free holder and is given to the
    // backdrop fetcher.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .deviceConfigFilteringLabelProvider =
        DoubleCheck.provider(DeviceConfigFilteringLabelProvider_Factory.InstanceHolder.INSTANCE);
    // WallpaperRequester is kept in a local for the backdrop fetcher and stored in a field for the
    // injector. Both reach the same cached requester.
    WallpaperRequester_Factory wallpaperRequesterFactory = new WallpaperRequester_Factory();
    wallpaperRequesterFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    Provider wallpaperRequesterProvider = DoubleCheck.provider(wallpaperRequesterFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .wallpaperRequesterProvider =
        wallpaperRequesterProvider;
    // BackdropFetcher2 combines the context, the label provider and the requester. Its cached
    // instance is read only by the backdrop category client.
    BackdropFetcher2_Factory backdropFetcherFactory = new BackdropFetcher2_Factory();
    backdropFetcherFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    backdropFetcherFactory.labelProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .deviceConfigFilteringLabelProvider;
    backdropFetcherFactory.requesterProvider = wallpaperRequesterProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .backdropFetcher2Provider =
        DoubleCheck.provider(backdropFetcherFactory);
    // The image URL factory is a dependency-free singleton consumed by the backdrop category
    // client.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .provideFifeImageUrlFactoryProvider =
        DoubleCheck.provider(
            WallpaperPickerGoogleAppModule_Companion_ProvideFifeImageUrlFactoryFactory.InstanceHolder
                .INSTANCE);
    // The backdrop category client takes five providers, so it comes after the notifier, fetcher,
    // URL factory and model factory blocks. Both the category client and the category repository
    // read its field, so both hold the same backdrop client.
    BackdropCategoryClientImpl_Factory backdropCategoryClientFactory =
        new BackdropCategoryClientImpl_Factory();
    backdropCategoryClientFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    backdropCategoryClientFactory.networkStatusNotifierProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultNetworkStatusNotifierProvider;
    backdropCategoryClientFactory.fetcherProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .backdropFetcher2Provider;
    backdropCategoryClientFactory.fifeImageUrlFactoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideFifeImageUrlFactoryProvider;
    backdropCategoryClientFactory.wallpaperModelFactoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperModelFactoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .backdropCategoryClientImplProvider =
        DoubleCheck.provider(backdropCategoryClientFactory);
    // The creative category client is stored twice: unwrapped in
    // creativeCategoryClientImplProvider and wrapped in bindCreativeCategoryClientProvider. Every
    // consumer in this method reads the wrapped field: the third-party app client, the category
    // client and the category repository. Those three therefore share one cached creative client.
    CreativeCategoryClientImpl_Factory creativeCategoryClientFactory =
        new CreativeCategoryClientImpl_Factory();
    creativeCategoryClientFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    creativeCategoryClientFactory.effectsControllerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .cinematicEffectsControllerProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .creativeCategoryClientImplProvider =
        creativeCategoryClientFactory;
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .bindCreativeCategoryClientProvider =
        DoubleCheck.provider(creativeCategoryClientFactory);
    // The partner provider's context field is named ctxProvider. Its cached instance is read by
    // WallpaperParserImpl, the default and legacy category clients and the injector.
    GooglePartnerProvider_Factory partnerProviderFactory = new GooglePartnerProvider_Factory();
    partnerProviderFactory.ctxProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googlePartnerProvider =
        DoubleCheck.provider(partnerProviderFactory);
    // The parser uses the context and the partner provider. The default category client receives
    // it as its wallpaperXMLParserProvider field.
    WallpaperParserImpl_Factory wallpaperParserFactory = new WallpaperParserImpl_Factory();
    wallpaperParserFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    wallpaperParserFactory.partnerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googlePartnerProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .wallpaperParserImplProvider =
        DoubleCheck.provider(wallpaperParserFactory);
    // This starts a chain passed through locals: the third-party live wallpaper model factory,
    // then LiveWallpapersClientImpl, then the default category client. Each is cached, so the
    // chain holds single instances.
    GoogleThirdPartyLiveWallpaperModelFactory_Factory thirdPartyLiveWallpaperModelFactoryFactory =
        new GoogleThirdPartyLiveWallpaperModelFactory_Factory();
    thirdPartyLiveWallpaperModelFactoryFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    thirdPartyLiveWallpaperModelFactoryFactory.wallpaperModelFactoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperModelFactoryProvider;
    VarHandle.storeStoreFence();
    Provider thirdPartyLiveWallpaperModelFactoryProvider =
        DoubleCheck.provider(thirdPartyLiveWallpaperModelFactoryFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleThirdPartyLiveWallpaperModelFactoryProvider =
        thirdPartyLiveWallpaperModelFactoryProvider;
    LiveWallpapersClientImpl_Factory liveWallpapersClientFactory =
        new LiveWallpapersClientImpl_Factory();
    liveWallpapersClientFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    liveWallpapersClientFactory.thirdPartyLiveWallpaperModelFactoryProvider =
        thirdPartyLiveWallpaperModelFactoryProvider;
    VarHandle.storeStoreFence();
    // The live wallpapers client is passed to the default category client through the local. Its
    // field is read later by both category repositories, so all three consumers share it.
    Provider liveWallpapersClientProvider = DoubleCheck.provider(liveWallpapersClientFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .liveWallpapersClientImplProvider =
        liveWallpapersClientProvider;
    // The default category client needs the partner, parser and live wallpapers client. Its field
    // is read by the third-party app client and DefaultWallpaperCategoryRepository.
    DefaultWallpaperCategoryClientImpl_Factory defaultWallpaperCategoryClientFactory =
        new DefaultWallpaperCategoryClientImpl_Factory();
    defaultWallpaperCategoryClientFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    defaultWallpaperCategoryClientFactory.partnerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googlePartnerProvider;
    defaultWallpaperCategoryClientFactory.wallpaperXMLParserProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .wallpaperParserImplProvider;
    defaultWallpaperCategoryClientFactory.liveWallpapersClientProvider =
        liveWallpapersClientProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultWallpaperCategoryClientImplProvider =
        DoubleCheck.provider(defaultWallpaperCategoryClientFactory);
    // The legacy client takes the context, partner and package manager. The third-party app client
    // and the category client both read its field.
    LegacyWallpaperClientImpl_Factory legacyWallpaperClientFactory =
        new LegacyWallpaperClientImpl_Factory();
    legacyWallpaperClientFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    legacyWallpaperClientFactory.partnerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googlePartnerProvider;
    legacyWallpaperClientFactory.packageManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .providePackageManagerProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .legacyWallpaperClientImplProvider =
        DoubleCheck.provider(legacyWallpaperClientFactory);
    // The pixel client is passed to the third-party app client through the local and to the
    // category client through the field. Both reach the same cached pixel client.
    PixelWallpaperClientImpl_Factory pixelWallpaperClientFactory =
        new PixelWallpaperClientImpl_Factory();
    pixelWallpaperClientFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    pixelWallpaperClientFactory.packageManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .providePackageManagerProvider;
    VarHandle.storeStoreFence();
    Provider pixelWallpaperClientProvider = DoubleCheck.provider(pixelWallpaperClientFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .pixelWallpaperClientImplProvider =
        pixelWallpaperClientProvider;
    // The third-party app client combines four other clients: default, legacy, pixel and the
    // wrapped creative client. That is why all four blocks come before it.
    ThirdPartyAppWallpaperClientImpl_Factory thirdPartyAppWallpaperClientFactory =
        new ThirdPartyAppWallpaperClientImpl_Factory();
    thirdPartyAppWallpaperClientFactory.defaultWallpaperCategoryClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultWallpaperCategoryClientImplProvider;
    thirdPartyAppWallpaperClientFactory.legacyWallpaperClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .legacyWallpaperClientImplProvider;
    thirdPartyAppWallpaperClientFactory.pixelWallpaperClientProvider =
        pixelWallpaperClientProvider;
    thirdPartyAppWallpaperClientFactory.creativeCategoryClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .bindCreativeCategoryClientProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .thirdPartyAppWallpaperClientImplProvider =
        DoubleCheck.provider(thirdPartyAppWallpaperClientFactory);
    // The pending intent provider is a dependency-free singleton. The interceptor gets it through
    // the local and the photos API client through the field, so both hold the same provider.
    Provider pendingIntentProvider =
        DoubleCheck.provider(PendingIntentProvider_Factory.InstanceHolder.INSTANCE);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.pendingIntentProvider =
        pendingIntentProvider;
    // This starts a chain: interceptor, then photo service provider, then PhotosApiClient. The
    // service provider receives the interceptor local, and the API client receives the service
    // provider local.
    WallpaperPickerGoogleInterceptor_Factory interceptorFactory =
        new WallpaperPickerGoogleInterceptor_Factory();
    interceptorFactory.pendingIntentProvider = pendingIntentProvider;
    VarHandle.storeStoreFence();
    Provider interceptorProvider = DoubleCheck.provider(interceptorFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .wallpaperPickerGoogleInterceptorProvider =
        interceptorProvider;
    PhotoServiceProviderImpl_Factory photoServiceProviderFactory =
        new PhotoServiceProviderImpl_Factory();
    photoServiceProviderFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    photoServiceProviderFactory.wallpaperPickerGoogleInterceptorProvider = interceptorProvider;
    VarHandle.storeStoreFence();
    Provider photoServiceProvider = DoubleCheck.provider(photoServiceProviderFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .photoServiceProviderImplProvider =
        photoServiceProvider;
    // PhotosApiClient takes the context, the photo service and the pending intent provider. Only
    // the category client reads its cached instance.
    PhotosApiClient_Factory photosApiClientFactory = new PhotosApiClient_Factory();
    photosApiClientFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    photosApiClientFactory.photosServiceProvider = photoServiceProvider;
    photosApiClientFactory.pendingIntentProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.pendingIntentProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .photosApiClientProvider =
        DoubleCheck.provider(photosApiClientFactory);
    // The curated photos time util is a dependency-free singleton read by the category client.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .curatedPhotosTimeUtilProvider =
        DoubleCheck.provider(CuratedPhotosTimeUtil_Factory.InstanceHolder.INSTANCE);
    // The category client gathers eight providers: backdrop, creative, third-party, legacy, pixel,
    // photos API, logger and curated photos time util. Each of those fields must already be set,
    // so this block has to stay after all of them. The category repository is its only reader
    // here.
    GoogleWallpaperCategoryClientImpl_Factory googleWallpaperCategoryClientFactory =
        new GoogleWallpaperCategoryClientImpl_Factory();
    googleWallpaperCategoryClientFactory.backdropCategoryClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .backdropCategoryClientImplProvider;
    googleWallpaperCategoryClientFactory.creativeCategoryClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .bindCreativeCategoryClientProvider;
    googleWallpaperCategoryClientFactory.thirdPartyAppWallpaperClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .thirdPartyAppWallpaperClientImplProvider;
    googleWallpaperCategoryClientFactory.legacyWallpaperClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .legacyWallpaperClientImplProvider;
    googleWallpaperCategoryClientFactory.pixelWallpaperClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .pixelWallpaperClientImplProvider;
    googleWallpaperCategoryClientFactory.photosApiClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .photosApiClientProvider;
    googleWallpaperCategoryClientFactory.loggerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleUserEventLoggerImplProvider;
    googleWallpaperCategoryClientFactory.curatedPhotosTimeUtilProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .curatedPhotosTimeUtilProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleWallpaperCategoryClientImplProvider =
        DoubleCheck.provider(googleWallpaperCategoryClientFactory);
    // DefaultCategoryFactory combines the context and the model factory. Both category
    // repositories read its cached instance.
    DefaultCategoryFactory_Factory categoryFactoryFactory =
        new DefaultCategoryFactory_Factory();
    categoryFactoryFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    categoryFactoryFactory.wallpaperModelFactoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperModelFactoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultCategoryFactoryProvider =
        DoubleCheck.provider(categoryFactoryFactory);
    // The photos error convertor is a dependency-free singleton given to the category repository.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googlePhotosErrorConvertorProvider =
        DoubleCheck.provider(GooglePhotosErrorConvertor_Factory.InstanceHolder.INSTANCE);
    // This is a two-link chain passed through locals: the adaptive service provider, then its
    // client. The client local is given straight to the category repository.
    AdaptiveWallpaperServiceProviderImpl_Factory adaptiveWallpaperServiceProviderFactory =
        new AdaptiveWallpaperServiceProviderImpl_Factory();
    adaptiveWallpaperServiceProviderFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    Provider adaptiveWallpaperServiceProvider =
        DoubleCheck.provider(adaptiveWallpaperServiceProviderFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .adaptiveWallpaperServiceProviderImplProvider =
        adaptiveWallpaperServiceProvider;
    AdaptiveWallpaperServiceClientImpl_Factory adaptiveWallpaperServiceClientFactory =
        new AdaptiveWallpaperServiceClientImpl_Factory();
    adaptiveWallpaperServiceClientFactory.adaptiveWallpaperServiceProvider =
        adaptiveWallpaperServiceProvider;
    VarHandle.storeStoreFence();
    Provider adaptiveWallpaperServiceClientProvider =
        DoubleCheck.provider(adaptiveWallpaperServiceClientFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .adaptiveWallpaperServiceClientImplProvider =
        adaptiveWallpaperServiceClientProvider;
    // The category repository takes nine providers, making it the widest in the category area. The
    // category interactor, the category wrapper and the creative, curated photos, third-party and
    // loading status interactors all read its field. They all share one repository, so any state
    // it holds is seen by every one of them.
    GoogleWallpaperCategoryRepository_Factory googleWallpaperCategoryRepositoryFactory =
        new GoogleWallpaperCategoryRepository_Factory();
    googleWallpaperCategoryRepositoryFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    googleWallpaperCategoryRepositoryFactory.googleWallpaperCategoryClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperCategoryClientImplProvider;
    googleWallpaperCategoryRepositoryFactory.categoryFactoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultCategoryFactoryProvider;
    googleWallpaperCategoryRepositoryFactory.wallpaperModelFactoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperModelFactoryProvider;
    googleWallpaperCategoryRepositoryFactory.googlePhotosErrorConvertorProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googlePhotosErrorConvertorProvider;
    googleWallpaperCategoryRepositoryFactory.creativeCategoryClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .bindCreativeCategoryClientProvider;
    googleWallpaperCategoryRepositoryFactory.backdropCategoryClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .backdropCategoryClientImplProvider;
    googleWallpaperCategoryRepositoryFactory.liveWallpapersClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .liveWallpapersClientImplProvider;
    googleWallpaperCategoryRepositoryFactory.adaptiveWallpaperServiceClientProvider =
        adaptiveWallpaperServiceClientProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleWallpaperCategoryRepositoryProvider =
        DoubleCheck.provider(googleWallpaperCategoryRepositoryFactory);
    // DefaultWallpaperCategoryRepository takes the context, the default client, the category
    // factory and the live wallpapers client. Its field is read by the category interactor, the
    // wrapper, MyPhotosInteractorImpl and the on-device wallpapers interactor.
    DefaultWallpaperCategoryRepository_Factory defaultWallpaperCategoryRepositoryFactory =
        new DefaultWallpaperCategoryRepository_Factory();
    defaultWallpaperCategoryRepositoryFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    defaultWallpaperCategoryRepositoryFactory.defaultWallpaperClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultWallpaperCategoryClientImplProvider;
    defaultWallpaperCategoryRepositoryFactory.categoryFactoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultCategoryFactoryProvider;
    defaultWallpaperCategoryRepositoryFactory.liveWallpapersClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .liveWallpapersClientImplProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultWallpaperCategoryRepositoryProvider =
        DoubleCheck.provider(defaultWallpaperCategoryRepositoryFactory);
    // The category merger is a dependency-free singleton passed through a local to the category
    // interactor.
    Provider categoryMergerProvider =
        DoubleCheck.provider(CategoryMerger_Factory.InstanceHolder.INSTANCE);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.categoryMergerProvider =
        categoryMergerProvider;
    // The category interactor combines both category repositories and the merger.
    GoogleCategoryInteractorImpl_Factory categoryInteractorFactory =
        new GoogleCategoryInteractorImpl_Factory();
    categoryInteractorFactory.googleWallpaperCategoryRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperCategoryRepositoryProvider;
    categoryInteractorFactory.defaultWallpaperCategoryRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultWallpaperCategoryRepositoryProvider;
    categoryInteractorFactory.categoryMergerProvider = categoryMergerProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleCategoryInteractorImplProvider =
        DoubleCheck.provider(categoryInteractorFactory);
    // The quick affordance repository wraps the customization client. Its interactor takes both
    // the repository and the same client, and the injector reads the interactor field.
    KeyguardQuickAffordancePickerRepository_Factory quickAffordanceRepositoryFactory =
        new KeyguardQuickAffordancePickerRepository_Factory();
    quickAffordanceRepositoryFactory.clientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideCustomizationProviderClientProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .keyguardQuickAffordancePickerRepositoryProvider =
        DoubleCheck.provider(quickAffordanceRepositoryFactory);
    KeyguardQuickAffordancePickerInteractor_Factory quickAffordanceInteractorFactory =
        new KeyguardQuickAffordancePickerInteractor_Factory();
    quickAffordanceInteractorFactory.repositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .keyguardQuickAffordancePickerRepositoryProvider;
    quickAffordanceInteractorFactory.clientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideCustomizationProviderClientProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .keyguardQuickAffordancePickerInteractorProvider =
        DoubleCheck.provider(quickAffordanceInteractorFactory);
    // The category wrapper reads both category repositories. The injector assigns this one
    // provider to two of its fields, googleWallpaperCategoryWrapperProvider and
    // defaultWallpaperCategoryWrapperProvider, so both resolve to the same cached wrapper.
    GoogleWallpaperCategoryWrapper_Factory categoryWrapperFactory =
        new GoogleWallpaperCategoryWrapper_Factory();
    categoryWrapperFactory.googleWallpaperCategoryRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperCategoryRepositoryProvider;
    categoryWrapperFactory.defaultWallpaperCategoryRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultWallpaperCategoryRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleWallpaperCategoryWrapperProvider =
        DoubleCheck.provider(categoryWrapperFactory);
    // UiModeManagerImpl is read by the injector, DarkModeStateRepository and
    // ColorContrastSectionRepository, so all three share one instance.
    UiModeManagerImpl_Factory uiModeManagerFactory = new UiModeManagerImpl_Factory();
    uiModeManagerFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.uiModeManagerImplProvider =
        DoubleCheck.provider(uiModeManagerFactory);
    // WallpaperRepository takes the wallpaper client, preferences, broadcast dispatcher and flags.
    // Its field is read by WallpaperInteractor and DefaultCategoryWallpapersInteractor.
    WallpaperRepository_Factory wallpaperRepositoryFactory = new WallpaperRepository_Factory();
    wallpaperRepositoryFactory.clientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.wallpaperClientImplProvider;
    wallpaperRepositoryFactory.wallpaperPreferencesProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultGoogleWallpaperPreferencesProvider;
    wallpaperRepositoryFactory.broadcastDispatcherProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .broadcastDispatcherProvider;
    wallpaperRepositoryFactory.baseFlagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .wallpaperRepositoryProvider =
        DoubleCheck.provider(wallpaperRepositoryFactory);
    // The direct set utilities depend only on flags and are passed to WallpaperInteractor through
    // the local.
    GoogleDirectSetWallpaperUtils_Factory directSetWallpaperUtilsFactory =
        new GoogleDirectSetWallpaperUtils_Factory();
    directSetWallpaperUtilsFactory.baseFlagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    VarHandle.storeStoreFence();
    Provider directSetWallpaperUtilsProvider =
        DoubleCheck.provider(directSetWallpaperUtilsFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleDirectSetWallpaperUtilsProvider =
        directSetWallpaperUtilsProvider;
    // The headless wallpaper connector needs only the context. WallpaperInteractor reads its
    // field.
    HeadlessWallpaperConnector_Factory headlessWallpaperConnectorFactory =
        new HeadlessWallpaperConnector_Factory();
    headlessWallpaperConnectorFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .headlessWallpaperConnectorProvider =
        DoubleCheck.provider(headlessWallpaperConnectorFactory);
    // WallpaperInteractor takes five providers: repository, direct set utils, headless connector,
    // context and flags. The injector and DefaultCategoryWallpapersInteractor both read its field,
    // so they share one interactor.
    WallpaperInteractor_Factory wallpaperInteractorFactory = new WallpaperInteractor_Factory();
    wallpaperInteractorFactory.repositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.wallpaperRepositoryProvider;
    wallpaperInteractorFactory.directSetWallpaperUtilsProvider = directSetWallpaperUtilsProvider;
    wallpaperInteractorFactory.headlessWallpaperConnectorProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .headlessWallpaperConnectorProvider;
    wallpaperInteractorFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    wallpaperInteractorFactory.baseFlagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .wallpaperInteractorProvider =
        DoubleCheck.provider(wallpaperInteractorFactory);
    // The wallpaper colors repository is a dependency-free singleton read by the injector.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .wallpaperColorsRepositoryProvider =
        DoubleCheck.provider(WallpaperColorsRepository_Factory.InstanceHolder.INSTANCE);
    // The refresher factory is stored unwrapped in defaultWallpaperRefresherProvider and wrapped
    // in bindWallpaperRefresherProvider. The injector receives the wrapped local, so it gets a
    // cached refresher. Readers of the unwrapped field get no cache from this method.
    DefaultWallpaperRefresher_Factory wallpaperRefresherFactory =
        new DefaultWallpaperRefresher_Factory();
    wallpaperRefresherFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    wallpaperRefresherFactory.wallpaperPreferencesProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultGoogleWallpaperPreferencesProvider;
    wallpaperRefresherFactory.creativeHelperProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .bindCreativeHelperProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultWallpaperRefresherProvider =
        wallpaperRefresherFactory;
    Provider wallpaperRefresherProvider = DoubleCheck.provider(wallpaperRefresherFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .bindWallpaperRefresherProvider =
        wallpaperRefresherProvider;
    // The injector factory is the widest here, with seventeen providers. This block must come
    // after every block it reads, from the quick affordance interactor through the status checker.
    // Assigning these fields builds none of those objects; they stay uncreated until something
    // first asks a provider for its value.
    WallpaperPickerGoogleInjector_Factory injectorFactory =
        new WallpaperPickerGoogleInjector_Factory();
    injectorFactory.keyguardQuickAffordancePickerInteractorProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .keyguardQuickAffordancePickerInteractorProvider;
    injectorFactory.themesUserEventLoggerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .themesUserEventLoggerImplProvider;
    injectorFactory.googleWallpaperCategoryWrapperProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperCategoryWrapperProvider;
    injectorFactory.displayUtilsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.displayUtilsProvider;
    injectorFactory.requesterProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .wallpaperRequesterProvider;
    injectorFactory.networkStatusNotifierProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultNetworkStatusNotifierProvider;
    injectorFactory.partnerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googlePartnerProvider;
    injectorFactory.uiModeManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .uiModeManagerImplProvider;
    injectorFactory.userEventLoggerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleUserEventLoggerImplProvider;
    injectorFactory.injectedWallpaperClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .wallpaperClientImplProvider;
    injectorFactory.injectedWallpaperInteractorProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .wallpaperInteractorProvider;
    injectorFactory.prefsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultGoogleWallpaperPreferencesProvider;
    injectorFactory.wallpaperColorsRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .wallpaperColorsRepositoryProvider;
    injectorFactory.defaultWallpaperCategoryWrapperProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperCategoryWrapperProvider;
    injectorFactory.packageNotifierProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultPackageStatusNotifierProvider;
    injectorFactory.wallpaperRefresherProvider = wallpaperRefresherProvider;
    injectorFactory.wallpaperStatusCheckerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultWallpaperStatusCheckerProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .wallpaperPickerGoogleInjectorProvider =
        DoubleCheck.provider(injectorFactory);
    // GridRepository2 depends only on the shape grid manager. GridInteractor2 reads its field
    // later on.
    GridRepository2_Factory gridRepositoryFactory = new GridRepository2_Factory();
    gridRepositoryFactory.managerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultShapeGridManagerProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.gridRepository2Provider =
        DoubleCheck.provider(gridRepositoryFactory);
    // The multi-pane checker is a dependency-free singleton.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .provideMultiPanesCheckerProvider =
        DoubleCheck.provider(
            SharedAppModule_Companion_ProvideMultiPanesCheckerFactory.InstanceHolder.INSTANCE);
    // The AI clocks availability monitor reads the context and the flags; the analysis helper
    // asks it whether AI clocks can be offered.
    AiClocksAvailabilityMonitor_Factory aiClocksAvailabilityMonitorFactory =
        new AiClocksAvailabilityMonitor_Factory();
    aiClocksAvailabilityMonitorFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    aiClocksAvailabilityMonitorFactory.flagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    VarHandle.storeStoreFence();
    Provider aiClocksAvailabilityMonitorProvider =
        DoubleCheck.provider(aiClocksAvailabilityMonitorFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .aiClocksAvailabilityMonitorProvider =
        aiClocksAvailabilityMonitorProvider;
    // The wallpaper analysis helper needs the context and the monitor. The clock style view util
    // and WallpaperRepository2 both read its cached instance.
    GoogleWallpaperAnalysisHelper_Factory wallpaperAnalysisHelperFactory =
        new GoogleWallpaperAnalysisHelper_Factory();
    wallpaperAnalysisHelperFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    wallpaperAnalysisHelperFactory.aiClocksAvailabilityMonitorProvider =
        aiClocksAvailabilityMonitorProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleWallpaperAnalysisHelperProvider =
        DoubleCheck.provider(wallpaperAnalysisHelperFactory);
    // The clock style view util takes the analysis helper, flags and the clock registry. The
    // promotion util reads its field, so it must come after this block.
    GoogleClockStyleViewUtil_Factory clockStyleViewUtilFactory =
        new GoogleClockStyleViewUtil_Factory();
    clockStyleViewUtilFactory.wallpaperAnalysisHelperProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperAnalysisHelperProvider;
    clockStyleViewUtilFactory.flagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    clockStyleViewUtilFactory.registryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideClockRegistryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleClockStyleViewUtilProvider =
        DoubleCheck.provider(clockStyleViewUtilFactory);
    // DarkModeStateRepository wraps the UI mode manager and is read by DarkModeRepository.
    DarkModeStateRepository_Factory darkModeStateRepositoryFactory =
        new DarkModeStateRepository_Factory();
    darkModeStateRepositoryFactory.uiModeManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.uiModeManagerImplProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .darkModeStateRepositoryProvider =
        DoubleCheck.provider(darkModeStateRepositoryFactory);
    // The recomposition tracing factory has no dependency fields, so nothing is set between
    // creating it and the fence. Its wrapped local is the only dependency of
    // ComposeTracingStartable.
    SharedAppModule_Companion_ProvideRecompositionCauseTracingFactory
        recompositionCauseTracingFactory =
            new SharedAppModule_Companion_ProvideRecompositionCauseTracingFactory();
    VarHandle.storeStoreFence();
    Provider recompositionCauseTracingProvider =
        DoubleCheck.provider(recompositionCauseTracingFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .provideRecompositionCauseTracingProvider =
        recompositionCauseTracingProvider;
    ComposeTracingStartable_Factory composeTracingStartableFactory =
        new ComposeTracingStartable_Factory();
    composeTracingStartableFactory.recompositionCauseTracingProvider =
        recompositionCauseTracingProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .composeTracingStartableProvider =
        DoubleCheck.provider(composeTracingStartableFactory);
    // DarkModeUtilImpl needs only the context. DarkModeRepository reads its field.
    DarkModeUtilImpl_Factory darkModeUtilFactory = new DarkModeUtilImpl_Factory();
    darkModeUtilFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.darkModeUtilImplProvider =
        DoubleCheck.provider(darkModeUtilFactory);
    // The power manager is passed to DarkModeRepository through the local.
    PowerManagerImpl_Factory powerManagerFactory = new PowerManagerImpl_Factory();
    powerManagerFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    Provider powerManagerProvider = DoubleCheck.provider(powerManagerFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .powerManagerImplProvider =
        powerManagerProvider;
    // DarkModeRepository combines the dark mode util, the state repository and the power manager.
    // DarkModeInteractor reads its field later on.
    DarkModeRepository_Factory darkModeRepositoryFactory = new DarkModeRepository_Factory();
    darkModeRepositoryFactory.darkModeUtilProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.darkModeUtilImplProvider;
    darkModeRepositoryFactory.darkModeStateRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .darkModeStateRepositoryProvider;
    darkModeRepositoryFactory.powerManagerProvider = powerManagerProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .darkModeRepositoryProvider =
        DoubleCheck.provider(darkModeRepositoryFactory);
    // The persistent wallpaper model repository is a dependency-free singleton.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .persistentWallpaperModelRepositoryProvider =
        DoubleCheck.provider(PersistentWallpaperModelRepository_Factory.InstanceHolder.INSTANCE);
    // The default toolbar binder is a dependency-free singleton. ThemePickerToolbarBinder receives
    // it through the local along with flags, so the theme picker binder holds the one default
    // binder.
    Provider defaultToolbarBinderProvider =
        DoubleCheck.provider(DefaultToolbarBinder_Factory.InstanceHolder.INSTANCE);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultToolbarBinderProvider =
        defaultToolbarBinderProvider;
    ThemePickerToolbarBinder_Factory toolbarBinderFactory = new ThemePickerToolbarBinder_Factory();
    toolbarBinderFactory.defaultToolbarBinderProvider = defaultToolbarBinderProvider;
    toolbarBinderFactory.baseFlagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .themePickerToolbarBinderProvider =
        DoubleCheck.provider(toolbarBinderFactory);
    // The default workspace callback binder is the first layer of the callback chain.
    // ThemePickerWorkspaceCallbackBinder reads it together with MaterialColorsGenerator.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultWorkspaceCallbackBinderProvider =
        DoubleCheck.provider(DefaultWorkspaceCallbackBinder_Factory.InstanceHolder.INSTANCE);
    // The theme manager needs the context and flags. MaterialColorsGenerator receives it through
    // the local, and ColorPickerRepositoryImpl reads the field, so both share one manager.
    SharedAppModule_Companion_ProvideThemeManagerFactory themeManagerFactory =
        new SharedAppModule_Companion_ProvideThemeManagerFactory();
    themeManagerFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    themeManagerFactory.baseFlagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    VarHandle.storeStoreFence();
    Provider themeManagerProvider = DoubleCheck.provider(themeManagerFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .provideThemeManagerProvider =
        themeManagerProvider;
    // MaterialColorsGenerator combines the context, theme manager and secure settings. It is
    // passed through the local to the theme picker workspace callback binder.
    MaterialColorsGenerator_Factory materialColorsGeneratorFactory =
        new MaterialColorsGenerator_Factory();
    materialColorsGeneratorFactory.applicationContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    materialColorsGeneratorFactory.themeManagerProvider = themeManagerProvider;
    materialColorsGeneratorFactory.secureSettingsRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideSecureSettingsRepositoryProvider;
    VarHandle.storeStoreFence();
    Provider materialColorsGeneratorProvider =
        DoubleCheck.provider(materialColorsGeneratorFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .materialColorsGeneratorProvider =
        materialColorsGeneratorProvider;
    // The callback binders are layered: the default binder goes into the theme picker binder, and
    // that goes into the next callback binder. That one becomes the
    // workspaceCallbackBinderProvider of DefaultWorkspaceBinder. The layering exists only in these
    // assignments, so the blocks must keep this order.
    ThemePickerWorkspaceCallbackBinder_Factory themePickerWorkspaceCallbackBinderFactory =
        new ThemePickerWorkspaceCallbackBinder_Factory();
    themePickerWorkspaceCallbackBinderFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    themePickerWorkspaceCallbackBinderFactory.defaultWorkspaceCallbackBinderProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultWorkspaceCallbackBinderProvider;
    themePickerWorkspaceCallbackBinderFactory.materialColorsGeneratorProvider =
        materialColorsGeneratorProvider;
    themePickerWorkspaceCallbackBinderFactory.baseFlagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .themePickerWorkspaceCallbackBinderProvider =
        DoubleCheck.provider(themePickerWorkspaceCallbackBinderFactory);
    // This callback binder takes the context and the theme picker callback binder. It sits on top
    // of the two callback layers built above.
    GoogleWorkspaceCallbackBinder_Factory googleWorkspaceCallbackBinderFactory =
        new GoogleWorkspaceCallbackBinder_Factory();
    googleWorkspaceCallbackBinderFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    googleWorkspaceCallbackBinderFactory.themePickerWorkspaceCallbackBinderProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .themePickerWorkspaceCallbackBinderProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleWorkspaceCallbackBinderProvider =
        DoubleCheck.provider(googleWorkspaceCallbackBinderFactory);

    // The banner provider needs only the context. It is stored and not read by any factory in this
    // method.
    GoogleBannerProvider_Factory bannerProviderFactory = new GoogleBannerProvider_Factory();
    bannerProviderFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.googleBannerProvider =
        DoubleCheck.provider(bannerProviderFactory);
    // The rotation initializer factory is a dependency-free singleton.
    // DefaultCategoryWallpapersRepository receives it through the local.
    Provider rotationInitializerFactoryProvider =
        DoubleCheck.provider(
            WallpaperPickerGoogleRotationInitializerFactory_Factory.InstanceHolder.INSTANCE);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .wallpaperPickerGoogleRotationInitializerFactoryProvider =
        rotationInitializerFactoryProvider;
    // DefaultCategoryWallpapersRepository combines the context and the rotation initializer
    // factory. DefaultCategoryWallpapersInteractor reads its field.
    DefaultCategoryWallpapersRepository_Factory categoryWallpapersRepositoryFactory =
        new DefaultCategoryWallpapersRepository_Factory();
    categoryWallpapersRepositoryFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    categoryWallpapersRepositoryFactory.rotationInitializerFactoryProvider =
        rotationInitializerFactoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultCategoryWallpapersRepositoryProvider =
        DoubleCheck.provider(categoryWallpapersRepositoryFactory);
    // The individual picker factory and the my-photos starter that follows are dependency-free
    // singletons. Neither is read by any factory in this method.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleIndividualPickerFactoryProvider =
        DoubleCheck.provider(GoogleIndividualPickerFactory_Factory.InstanceHolder.INSTANCE);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .myPhotosStarterImplProvider =
        DoubleCheck.provider(MyPhotosStarterImpl_Factory.InstanceHolder.INSTANCE);
    // The default customization option util is passed through the local into the theme picker
    // option util, which therefore wraps the single cached default.
    Provider defaultCustomizationOptionUtilProvider =
        DoubleCheck.provider(DefaultCustomizationOptionUtil_Factory.InstanceHolder.INSTANCE);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultCustomizationOptionUtilProvider =
        defaultCustomizationOptionUtilProvider;
    ThemePickerCustomizationOptionUtil_Factory customizationOptionUtilFactory =
        new ThemePickerCustomizationOptionUtil_Factory();
    customizationOptionUtilFactory.defaultCustomizationOptionUtilProvider =
        defaultCustomizationOptionUtilProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .themePickerCustomizationOptionUtilProvider =
        DoubleCheck.provider(customizationOptionUtilFactory);
    // The options binders follow the same pattern: the cached default binder goes through a local
    // into ThemePickerCustomizationOptionsBinder.
    Provider defaultCustomizationOptionsBinderProvider =
        DoubleCheck.provider(DefaultCustomizationOptionsBinder_Factory.InstanceHolder.INSTANCE);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultCustomizationOptionsBinderProvider =
        defaultCustomizationOptionsBinderProvider;
    ThemePickerCustomizationOptionsBinder_Factory customizationOptionsBinderFactory =
        new ThemePickerCustomizationOptionsBinder_Factory();
    customizationOptionsBinderFactory.defaultCustomizationOptionsBinderProvider =
        defaultCustomizationOptionsBinderProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .themePickerCustomizationOptionsBinderProvider =
        DoubleCheck.provider(customizationOptionsBinderFactory);
    // The suggested entry binder is a dependency-free singleton.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .themePickerSuggestedEntryBinderProvider =
        DoubleCheck.provider(ThemePickerSuggestedEntryBinder_Factory.InstanceHolder.INSTANCE);
    // DefaultWorkspaceBinder receives the top callback binder, not the default one. It must
    // therefore come after the callback chain.
    DefaultWorkspaceBinder_Factory defaultWorkspaceBinderFactory =
        new DefaultWorkspaceBinder_Factory();
    defaultWorkspaceBinderFactory.workspaceCallbackBinderProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWorkspaceCallbackBinderProvider;
    SharedActivityRetainedModule_Companion_ProvideHomeScreenPreviewUtilsFactory homePreviewUtilsFactory =
        new SharedActivityRetainedModule_Companion_ProvideHomeScreenPreviewUtilsFactory();
    homePreviewUtilsFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    defaultWorkspaceBinderFactory.homeScreenPreviewUtilsProvider = homePreviewUtilsFactory;
    SharedActivityRetainedModule_Companion_ProvideLockScreenPreviewUtilsFactory lockPreviewUtilsFactory =
        new SharedActivityRetainedModule_Companion_ProvideLockScreenPreviewUtilsFactory();
    lockPreviewUtilsFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    defaultWorkspaceBinderFactory.lockScreenPreviewUtilsProvider = lockPreviewUtilsFactory;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultWorkspaceBinderProvider =
        DoubleCheck.provider(defaultWorkspaceBinderFactory);
    // ThemePickerWorkspaceBinder wraps DefaultWorkspaceBinder and also takes DisplayUtils and
    // flags. It is the outermost workspace binder built here.
    ThemePickerWorkspaceBinder_Factory themePickerWorkspaceBinderFactory =
        new ThemePickerWorkspaceBinder_Factory();
    themePickerWorkspaceBinderFactory.defaultWorkspaceBinderProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultWorkspaceBinderProvider;
    themePickerWorkspaceBinderFactory.displayUtilsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.displayUtilsProvider;
    themePickerWorkspaceBinderFactory.baseFlagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .themePickerWorkspaceBinderProvider =
        DoubleCheck.provider(themePickerWorkspaceBinderFactory);
    // The creative category interactor reads the context and the category repository. The
    // promotion util reads its field.
    GoogleCreativeCategoryInteractorImpl_Factory creativeCategoryInteractorFactory =
        new GoogleCreativeCategoryInteractorImpl_Factory();
    creativeCategoryInteractorFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    creativeCategoryInteractorFactory.wallpaperCategoryRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperCategoryRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleCreativeCategoryInteractorImplProvider =
        DoubleCheck.provider(creativeCategoryInteractorFactory);
    // The curated photos interactor, MyPhotosInteractorImpl and the third-party category
    // interactor each take a single repository. MyPhotosInteractorImpl is the one that reads the
    // default repository rather than the other one.
    GoogleCuratedPhotosInteractorImpl_Factory curatedPhotosInteractorFactory =
        new GoogleCuratedPhotosInteractorImpl_Factory();
    curatedPhotosInteractorFactory.googleWallpaperCategoryRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperCategoryRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleCuratedPhotosInteractorImplProvider =
        DoubleCheck.provider(curatedPhotosInteractorFactory);
    MyPhotosInteractorImpl_Factory myPhotosInteractorFactory = new MyPhotosInteractorImpl_Factory();
    myPhotosInteractorFactory.wallpaperCategoryRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultWallpaperCategoryRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .myPhotosInteractorImplProvider =
        DoubleCheck.provider(myPhotosInteractorFactory);
    GoogleThirdPartyCategoryInteractorImpl_Factory thirdPartyCategoryInteractorFactory =
        new GoogleThirdPartyCategoryInteractorImpl_Factory();
    thirdPartyCategoryInteractorFactory.googleWallpaperCategoryRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperCategoryRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleThirdPartyCategoryInteractorImplProvider =
        DoubleCheck.provider(thirdPartyCategoryInteractorFactory);
    // DefaultCategoryWallpapersInteractor takes the category wallpapers repository,
    // WallpaperRepository and WallpaperInteractor. It shares the cached repository and interactor
    // with the injector.
    DefaultCategoryWallpapersInteractor_Factory categoryWallpapersInteractorFactory =
        new DefaultCategoryWallpapersInteractor_Factory();
    categoryWallpapersInteractorFactory.categoryWallpapersRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultCategoryWallpapersRepositoryProvider;
    categoryWallpapersInteractorFactory.wallpaperRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .wallpaperRepositoryProvider;
    categoryWallpapersInteractorFactory.wallpaperInteractorProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .wallpaperInteractorProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultCategoryWallpapersInteractorProvider =
        DoubleCheck.provider(categoryWallpapersInteractorFactory);
    // The loading status interactor reads the same cached category repository as the other
    // category interactors.
    GoogleCategoriesLoadingStatusInteractor_Factory categoriesLoadingStatusInteractorFactory =
        new GoogleCategoriesLoadingStatusInteractor_Factory();
    categoriesLoadingStatusInteractorFactory.wallpaperCategoryRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperCategoryRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleCategoriesLoadingStatusInteractorProvider =
        DoubleCheck.provider(categoriesLoadingStatusInteractorFactory);
    // The network status repository combines the context and the cached notifier.
    // DefaultNetworkStatusInteractor receives it through the local.
    DefaultNetworkStatusRepository_Factory networkStatusRepositoryFactory =
        new DefaultNetworkStatusRepository_Factory();
    networkStatusRepositoryFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    networkStatusRepositoryFactory.networkStatusNotifierProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultNetworkStatusNotifierProvider;
    VarHandle.storeStoreFence();
    Provider networkStatusRepositoryProvider =
        DoubleCheck.provider(networkStatusRepositoryFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultNetworkStatusRepositoryProvider =
        networkStatusRepositoryProvider;
    DefaultNetworkStatusInteractor_Factory networkStatusInteractorFactory =
        new DefaultNetworkStatusInteractor_Factory();
    networkStatusInteractorFactory.networkStatusRepositoryProvider =
        networkStatusRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .defaultNetworkStatusInteractorProvider =
        DoubleCheck.provider(networkStatusInteractorFactory);
    // The applied status checker takes the context, preferences and flags.
    WallpaperAppliedStatusChecker_Factory appliedStatusCheckerFactory =
        new WallpaperAppliedStatusChecker_Factory();
    appliedStatusCheckerFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    appliedStatusCheckerFactory.wallpaperPreferencesProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultGoogleWallpaperPreferencesProvider;
    appliedStatusCheckerFactory.baseFlagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .wallpaperAppliedStatusCheckerProvider =
        DoubleCheck.provider(appliedStatusCheckerFactory);
    // The promotion util takes six providers: context, flags, clock style view util, user event
    // logger, package manager and creative category interactor. It has to stay after each of those
    // blocks.
    GooglePromotionUtil_Factory promotionUtilFactory = new GooglePromotionUtil_Factory();
    promotionUtilFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    promotionUtilFactory.flagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    promotionUtilFactory.clockStyleViewUtilProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleClockStyleViewUtilProvider;
    promotionUtilFactory.loggerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleUserEventLoggerImplProvider;
    promotionUtilFactory.packageManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .providePackageManagerProvider;
    promotionUtilFactory.creativeCategoryInteractorProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleCreativeCategoryInteractorImplProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googlePromotionUtilProvider =
        DoubleCheck.provider(promotionUtilFactory);

    // This starts a chain passed through locals: pack service provider, then PackApiClient, then
    // the pack theme repository, then the pack theme interactor. Each link is cached, so the chain
    // shares one instance per link.
    PackServiceProviderImpl_Factory packServiceProviderFactory =
        new PackServiceProviderImpl_Factory();
    packServiceProviderFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    Provider packServiceProvider = DoubleCheck.provider(packServiceProviderFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .packServiceProviderImplProvider =
        packServiceProvider;
    PackApiClient_Factory packApiClientFactory = new PackApiClient_Factory();
    packApiClientFactory.packServiceProvider = packServiceProvider;
    VarHandle.storeStoreFence();
    Provider packApiClientProvider = DoubleCheck.provider(packApiClientFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.packApiClientProvider =
        packApiClientProvider;
    GooglePackThemeRepository_Factory packThemeRepositoryFactory =
        new GooglePackThemeRepository_Factory();
    packThemeRepositoryFactory.packApiClientProvider = packApiClientProvider;
    packThemeRepositoryFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googlePackThemeRepositoryProvider =
        DoubleCheck.provider(packThemeRepositoryFactory);
    GooglePackThemeInteractor_Factory packThemeInteractorFactory =
        new GooglePackThemeInteractor_Factory();
    packThemeInteractorFactory.packThemeRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googlePackThemeRepositoryProvider;
    packThemeInteractorFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googlePackThemeInteractorProvider =
        DoubleCheck.provider(packThemeInteractorFactory);
    // The on-device wallpapers interactor factory is stored unwrapped and then wrapped in
    // bindOnDeviceWallpapersInteractorProvider. The lockscreen discovery repository reads the
    // wrapped field, so it gets a cached interactor.
    GoogleOnDeviceWallpapersInteractor_Factory onDeviceWallpapersInteractorFactory =
        new GoogleOnDeviceWallpapersInteractor_Factory();
    onDeviceWallpapersInteractorFactory.defaultWallpaperCategoryRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultWallpaperCategoryRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .googleOnDeviceWallpapersInteractorProvider =
        onDeviceWallpapersInteractorFactory;
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .bindOnDeviceWallpapersInteractorProvider =
        DoubleCheck.provider(onDeviceWallpapersInteractorFactory);
    // The color provider needs only the context and goes through the local into
    // ColorPickerRepositoryImpl.
    ThemePickerSharedAppModule_Companion_ProvideColorProviderFactory colorProviderFactory =
        new ThemePickerSharedAppModule_Companion_ProvideColorProviderFactory();
    colorProviderFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    Provider colorProvider = DoubleCheck.provider(colorProviderFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .provideColorProvider =
        colorProvider;
    // ColorPickerRepositoryImpl takes seven providers: context, color manager, theme manager,
    // preferences, wallpaper client, flags and color provider. It is passed through the local to
    // ColorPickerInteractor.
    ColorPickerRepositoryImpl_Factory colorPickerRepositoryFactory =
        new ColorPickerRepositoryImpl_Factory();
    colorPickerRepositoryFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    colorPickerRepositoryFactory.colorManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideColorCustomizationManagerProvider;
    colorPickerRepositoryFactory.themeManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideThemeManagerProvider;
    colorPickerRepositoryFactory.wallpaperPreferencesProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultGoogleWallpaperPreferencesProvider;
    colorPickerRepositoryFactory.clientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.wallpaperClientImplProvider;
    colorPickerRepositoryFactory.baseFlagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    colorPickerRepositoryFactory.colorProvider = colorProvider;
    VarHandle.storeStoreFence();
    Provider colorPickerRepositoryProvider = DoubleCheck.provider(colorPickerRepositoryFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .colorPickerRepositoryImplProvider =
        colorPickerRepositoryProvider;
    ColorPickerInteractor_Factory colorPickerInteractorFactory =
        new ColorPickerInteractor_Factory();
    colorPickerInteractorFactory.repositoryProvider = colorPickerRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .colorPickerInteractorProvider =
        DoubleCheck.provider(colorPickerInteractorFactory);
    // The resources provider needs only the context. It is stored and not read by any factory
    // here.
    SharedAppModule_Companion_ProvideResourcesFactory resourcesFactory =
        new SharedAppModule_Companion_ProvideResourcesFactory();
    resourcesFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .provideResourcesProvider =
        DoubleCheck.provider(resourcesFactory);
    // The runtime values repository wraps the customization client. ClockPickerInteractor receives
    // it through the local, together with the clock picker repository field, so that interactor
    // shares its repository with the themes logger.
    CustomizationRuntimeValuesRepository_Factory runtimeValuesRepositoryFactory =
        new CustomizationRuntimeValuesRepository_Factory();
    runtimeValuesRepositoryFactory.clientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideCustomizationProviderClientProvider;
    VarHandle.storeStoreFence();
    Provider runtimeValuesRepositoryProvider =
        DoubleCheck.provider(runtimeValuesRepositoryFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .customizationRuntimeValuesRepositoryProvider =
        runtimeValuesRepositoryProvider;
    ClockPickerInteractor_Factory clockPickerInteractorFactory =
        new ClockPickerInteractor_Factory();
    clockPickerInteractorFactory.repositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .clockPickerRepositoryImplProvider;
    clockPickerInteractorFactory.customizationRuntimeValuesRepositoryProvider =
        runtimeValuesRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .clockPickerInteractorProvider =
        DoubleCheck.provider(clockPickerInteractorFactory);
    // GridInteractor2 reads GridRepository2, which in turn holds the cached shape grid manager.
    GridInteractor2_Factory gridInteractorFactory = new GridInteractor2_Factory();
    gridInteractorFactory.repositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.gridRepository2Provider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .gridInteractor2Provider =
        DoubleCheck.provider(gridInteractorFactory);
    // ShapeRepository takes the context and the shape grid manager. AppIconInteractor receives it
    // through the local along with the icon style repository field.
    ShapeRepository_Factory shapeRepositoryFactory = new ShapeRepository_Factory();
    shapeRepositoryFactory.contextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    shapeRepositoryFactory.shapeGridManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultShapeGridManagerProvider;
    VarHandle.storeStoreFence();
    Provider shapeRepositoryProvider = DoubleCheck.provider(shapeRepositoryFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .shapeRepositoryProvider =
        shapeRepositoryProvider;
    AppIconInteractor_Factory appIconInteractorFactory = new AppIconInteractor_Factory();
    appIconInteractorFactory.shapeRepositoryProvider = shapeRepositoryProvider;
    appIconInteractorFactory.iconStyleRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleIconStyleRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .appIconInteractorProvider =
        DoubleCheck.provider(appIconInteractorFactory);
    // The color contrast repository wraps the UI mode manager and goes through the local into its
    // interactor.
    ColorContrastSectionRepository_Factory colorContrastRepositoryFactory =
        new ColorContrastSectionRepository_Factory();
    colorContrastRepositoryFactory.uiModeManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.uiModeManagerImplProvider;
    VarHandle.storeStoreFence();
    Provider colorContrastRepositoryProvider =
        DoubleCheck.provider(colorContrastRepositoryFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .colorContrastSectionRepositoryProvider =
        colorContrastRepositoryProvider;
    ColorContrastSectionInteractor_Factory colorContrastInteractorFactory =
        new ColorContrastSectionInteractor_Factory();
    colorContrastInteractorFactory.colorContrastSectionRepositoryProvider =
        colorContrastRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .colorContrastSectionInteractorProvider =
        DoubleCheck.provider(colorContrastInteractorFactory);
    // DarkModeInteractor reads the cached DarkModeRepository, which was assembled from three other
    // providers.
    DarkModeInteractor_Factory darkModeInteractorFactory = new DarkModeInteractor_Factory();
    darkModeInteractorFactory.repositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.darkModeRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .darkModeInteractorProvider =
        DoubleCheck.provider(darkModeInteractorFactory);
    // The customization options repository takes the context, flags and preferences, and is passed
    // through the local into its interactor.
    ThemePickerCustomizationOptionsRepository_Factory customizationOptionsRepositoryFactory =
        new ThemePickerCustomizationOptionsRepository_Factory();
    customizationOptionsRepositoryFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    customizationOptionsRepositoryFactory.flagsProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideFlagsProvider;
    customizationOptionsRepositoryFactory.preferencesProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultGoogleWallpaperPreferencesProvider;
    VarHandle.storeStoreFence();
    Provider customizationOptionsRepositoryProvider =
        DoubleCheck.provider(customizationOptionsRepositoryFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .themePickerCustomizationOptionsRepositoryProvider =
        customizationOptionsRepositoryProvider;
    ThemePickerCustomizationOptionsInteractor_Factory customizationOptionsInteractorFactory =
        new ThemePickerCustomizationOptionsInteractor_Factory();
    customizationOptionsInteractorFactory.repositoryProvider =
        customizationOptionsRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .themePickerCustomizationOptionsInteractorProvider =
        DoubleCheck.provider(customizationOptionsInteractorFactory);
    // WallpaperRepository2 takes the wallpaper client, broadcast dispatcher, preferences and
    // analysis helper. It shares all four with other consumers built above.
    WallpaperRepository2_Factory wallpaperRepository2Factory = new WallpaperRepository2_Factory();
    wallpaperRepository2Factory.clientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.wallpaperClientImplProvider;
    wallpaperRepository2Factory.broadcastDispatcherProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .broadcastDispatcherProvider;
    wallpaperRepository2Factory.preferencesProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultGoogleWallpaperPreferencesProvider;
    wallpaperRepository2Factory.wallpaperAnalysisHelperProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .googleWallpaperAnalysisHelperProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .wallpaperRepository2Provider =
        DoubleCheck.provider(wallpaperRepository2Factory);
    // The lockscreen customization repository reads the wallpaper client, the default category
    // repository and the broadcast dispatcher; it is passed through the local into its interactor.
    LockscreenCustomizationRepository_Factory lockscreenCustomizationRepositoryFactory =
        new LockscreenCustomizationRepository_Factory();
    lockscreenCustomizationRepositoryFactory.wallpaperClientProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.wallpaperClientImplProvider;
    lockscreenCustomizationRepositoryFactory.wallpaperCategoryRepositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .defaultWallpaperCategoryRepositoryProvider;
    lockscreenCustomizationRepositoryFactory.broadcastDispatcherProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.broadcastDispatcherProvider;
    VarHandle.storeStoreFence();
    Provider lockscreenCustomizationRepositoryProvider =
        DoubleCheck.provider(lockscreenCustomizationRepositoryFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .lockscreenCustomizationRepositoryProvider =
        lockscreenCustomizationRepositoryProvider;
    LockscreenCustomizationInteractor_Factory lockscreenCustomizationInteractorFactory =
        new LockscreenCustomizationInteractor_Factory();
    lockscreenCustomizationInteractorFactory.repoProvider =
        lockscreenCustomizationRepositoryProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .lockscreenCustomizationInteractorProvider =
        DoubleCheck.provider(lockscreenCustomizationInteractorFactory);
    // The stub template provider is a dependency-free singleton. It is passed through the local
    // into the lockscreen discovery repository, which also reads the cached on-device wallpapers
    // interactor.
    Provider stubLockscreenTemplateProvider =
        DoubleCheck.provider(StubLockscreenTemplateProvider_Factory.InstanceHolder.INSTANCE);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .stubLockscreenTemplateProvider =
        stubLockscreenTemplateProvider;
    LockscreenDiscoveryRepository_Factory lockscreenDiscoveryRepositoryFactory =
        new LockscreenDiscoveryRepository_Factory();
    lockscreenDiscoveryRepositoryFactory.lockscreenTemplateProvider =
        stubLockscreenTemplateProvider;
    lockscreenDiscoveryRepositoryFactory.onDeviceWallpapersInteractorProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .bindOnDeviceWallpapersInteractorProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .lockscreenDiscoveryRepositoryProvider =
        DoubleCheck.provider(lockscreenDiscoveryRepositoryFactory);

    // The template preview cache is read by both the screenshot generator and the discovery
    // interactor. Because it is wrapped, both work on the same cache object.
    TemplatePreviewCache_Factory templatePreviewCacheFactory = new TemplatePreviewCache_Factory();
    templatePreviewCacheFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .templatePreviewCacheProvider =
        DoubleCheck.provider(templatePreviewCacheFactory);
    // The surface layer capturer needs only the context and goes through the local into the
    // screenshot generator.
    TemplateSurfaceLayerCapturer_Factory surfaceLayerCapturerFactory =
        new TemplateSurfaceLayerCapturer_Factory();
    surfaceLayerCapturerFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    VarHandle.storeStoreFence();
    Provider surfaceLayerCapturerProvider = DoubleCheck.provider(surfaceLayerCapturerFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .templateSurfaceLayerCapturerProvider =
        surfaceLayerCapturerProvider;
    // The screenshot generator combines the context, the preview cache and the capturer. It is
    // passed through the local to the discovery interactor.
    TemplatePreviewScreenshotGenerator_Factory screenshotGeneratorFactory =
        new TemplatePreviewScreenshotGenerator_Factory();
    screenshotGeneratorFactory.appContextProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl.provideContextProvider;
    screenshotGeneratorFactory.previewCacheProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .templatePreviewCacheProvider;
    screenshotGeneratorFactory.surfaceLayerCapturerProvider = surfaceLayerCapturerProvider;
    VarHandle.storeStoreFence();
    Provider screenshotGeneratorProvider = DoubleCheck.provider(screenshotGeneratorFactory);
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .templatePreviewScreenshotGeneratorProvider =
        screenshotGeneratorProvider;
    // The discovery interactor takes the discovery repository, the screenshot generator and the
    // preview cache. The generator it holds was built with that same cache.
    LockscreenDiscoveryInteractor_Factory lockscreenDiscoveryInteractorFactory =
        new LockscreenDiscoveryInteractor_Factory();
    lockscreenDiscoveryInteractorFactory.repositoryProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .lockscreenDiscoveryRepositoryProvider;
    lockscreenDiscoveryInteractorFactory.screenshotGeneratorProvider = screenshotGeneratorProvider;
    lockscreenDiscoveryInteractorFactory.previewCacheProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .templatePreviewCacheProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .lockscreenDiscoveryInteractorProvider =
        DoubleCheck.provider(lockscreenDiscoveryInteractorFactory);
    // LiveWallpaperDeleteUtil reads only the wallpaper manager, sharing the cached manager with
    // the other readers above.
    LiveWallpaperDeleteUtil_Factory liveWallpaperDeleteUtilFactory =
        new LiveWallpaperDeleteUtil_Factory();
    liveWallpaperDeleteUtilFactory.wallpaperManagerProvider =
        daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
            .provideWallpaperManagerProvider;
    VarHandle.storeStoreFence();
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .liveWallpaperDeleteUtilProvider =
        DoubleCheck.provider(liveWallpaperDeleteUtilFactory);
    // The apply wallpaper options provider is a dependency-free singleton and the last entry
    // assigned.
    daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl
        .applyWallpaperOptionsProviderGoogleProvider =
        DoubleCheck.provider(ApplyWallpaperOptionsProviderGoogle_Factory.InstanceHolder.INSTANCE);
    // This last fence keeps every provider-field store on the component from being reordered past
    // the caller's store of the returned reference. A thread that reaches the component through
    // that reference then sees the provider fields filled rather than null.
    VarHandle.storeStoreFence();
    // The fully wired component is returned. Since each call builds a fresh graph, callers have to
    // keep this instance to share its cached objects.
    return daggerWallpapersApplication_HiltComponents_SingletonC$SingletonCImpl;
  }
}
