/*
 * Builds the app's dependency graph as five nested levels of components: singleton,
 * activity-retained, activity, fragment and view model. Each builder copies its parent links into
 * the child it builds, then wraps constructors in providers that read other providers only when
 * asked. Control runs downward. SingletonCImpl.retainedComponentBuilder leads to
 * ActivityRetainedCBuilder.build and then to activityComponentBuilder. From there,
 * ActivityCBuilder.build is called once the activity is set, and getHiltInternalFactoryFactory
 * hands out a ViewModelCBuilder. Its build yields the ViewModelCImpl whose map produces view
 * models. State shared through DoubleCheck providers is memoized per component instance, so its
 * lifetime follows the level that owns it.
 */
package com.google.android.apps.wallpaper.picker;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.android.customization.module.logging.ThemesUserEventLogger;
import com.android.customization.packtheme.ui.viewmodel.PackThemeViewModel;
import com.android.customization.picker.icon.domain.interactor.AppIconInteractor;
import com.android.customization.picker.icon.ui.util.ThemePickerIconStyleViewUtil;
import com.android.wallpaper.picker.icon.ui.util.GoogleIconStyleViewUtil_Factory;
import com.android.customization.picker.icon.ui.viewmodel.AppIconPickerViewModel;
import com.android.customization.packtheme.ui.viewmodel.PackThemeViewModel_Factory;
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionViewUtil;
import com.android.wallpaper.picker.clock.ui.view.GoogleClockViewFactory_Factory;
import com.android.customization.picker.clock.ui.viewmodel.ClockPickerViewModel_Factory;
import com.android.customization.picker.clock.ui.viewmodel.ClockPickerViewModel_Factory_Impl;
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel;
import com.android.wallpaper.picker.common.preview.domain.interactor.BasePreviewInteractor;
import com.android.wallpaper.picker.common.preview.ui.viewmodel.BasePreviewViewModel_Factory;
import com.android.wallpaper.picker.common.preview.ui.viewmodel.BasePreviewViewModel_Factory_Impl;
import com.android.wallpaper.picker.common.preview.ui.viewmodel.StaticPreviewViewModel_Factory;
import com.android.wallpaper.picker.common.preview.ui.viewmodel.StaticPreviewViewModel_Factory_Impl;
import com.android.wallpaper.picker.customization.data.content.WallpaperClientImpl;
import com.android.wallpaper.picker.customization.data.repository.WallpaperRepository;
import com.android.wallpaper.picker.customization.ui.util.DefaultCustomizationOptionViewUtil;
import com.android.wallpaper.picker.category.ui.viewmodel.CategoriesViewModel_Factory;
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsViewModel;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2;
import com.android.wallpaper.picker.customization.ui.viewmodel.WallpaperCarouselViewModel;
import com.android.wallpaper.picker.lockscreen.ui.provider.WallpaperCustomizationOptionProvider_Factory;
import com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenCustomizationViewModel_Factory;
import com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenDiscoveryViewModel_Factory;
import com.android.wallpaper.picker.wallpapers.domain.interactor.DefaultCategoryWallpapersInteractor;
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersViewModel_Factory;
import com.android.wallpaper.util.CuratedPhotosTimeUtil;
import com.android.wallpaper.picker.di.modules.SharedActivityRetainedModule_Companion_ProvideHomeScreenPreviewUtilsFactory;
import com.android.wallpaper.picker.di.modules.SharedActivityRetainedModule_Companion_ProvideLockScreenPreviewUtilsFactory;
import com.android.wallpaper.picker.preview.data.repository.DownloadableWallpaperRepository_Factory;
import com.android.wallpaper.picker.preview.data.repository.WallpaperPreviewRepository_Factory;
import com.android.wallpaper.picker.preview.data.util.GoogleLiveWallpaperDownloader_Factory;
import com.android.wallpaper.picker.preview.domain.interactor.PreviewActionsInteractor;
import com.android.wallpaper.picker.preview.domain.interactor.PreviewActionsInteractor_Factory;
import com.android.wallpaper.picker.preview.domain.interactor.WallpaperPreviewInteractor_Factory;
import com.android.wallpaper.picker.preview.ui.viewmodel.PreviewActionsViewModel;
import com.android.wallpaper.picker.preview.ui.viewmodel.StaticWallpaperPreviewViewModel_Factory_Factory;
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel_Factory;
import com.android.wallpaper.util.wallpaperconnection.LiveWallpaperConnectionUtils_Factory;
import com.android.wallpaper.util.wallpaperconnection.WallpaperConnectionUtils;
import com.google.android.apps.wallpaper.category.interactor.GoogleCuratedPhotosInteractorImpl;
import com.google.android.apps.wallpaper.effects.CinematicEffectsController;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.lang.invoke.VarHandle;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.sync.MutexKt;

/** The Hilt components of WallpapersApplication. */
public final class DaggerWallpapersApplication_HiltComponents_SingletonC {
    /**
     * A private constructor with no factory method means no outer instance can be made from other
     * classes. The outer class only groups the nested component and builder classes.
     */
    private DaggerWallpapersApplication_HiltComponents_SingletonC() {}

    /**
     * Application-wide component. WallpapersApplication gets the one instance through
     * ApplicationComponentManager, and every provider here lives as long as that instance.
     */
    public static final class SingletonCImpl implements GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint {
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
        /**
         * Each view model component reads this to build its AppIconPickerViewModel, casting the
         * object it returns to AppIconInteractor.
         */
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
        /**
         * Read by both connection-util bindings that every activity-retained component sets up.
         * The WallpaperConnectionUtils binding casts the result to CinematicEffectsController.
         */
        public Provider cinematicEffectsControllerProvider;
        /**
         * Wired into the clock picker view model factory and the wallpaper preview interactor
         * factory of each view model component.
         */
        public Provider clockPickerInteractorProvider;
        public Provider clockPickerRepositoryImplProvider;
        public Provider colorContrastSectionInteractorProvider;
        public Provider colorContrastSectionRepositoryProvider;
        public Provider colorPickerInteractorProvider;
        public Provider colorPickerRepositoryImplProvider;
        public Provider composeTracingStartableProvider;
        /**
         * The wallpaper carousel view model gets this provider's object, cast to
         * CuratedPhotosTimeUtil, when the customization picker view model builds its carousel.
         */
        public Provider curatedPhotosTimeUtilProvider;
        public Provider customizationRuntimeValuesRepositoryProvider;
        public Provider darkModeInteractorProvider;
        public Provider darkModeRepositoryProvider;
        public Provider darkModeStateRepositoryProvider;
        public Provider darkModeUtilImplProvider;
        public Provider defaultCategoryFactoryProvider;
        /**
         * Shared by three view model bindings: the categories factory, the category wallpapers
         * factory and the carousel, which resolves and casts it to
         * DefaultCategoryWallpapersInteractor.
         */
        public Provider defaultCategoryWallpapersInteractorProvider;
        /**
         * Fed into the downloadable wallpaper repository factory that the preview actions
         * interactor depends on.
         */
        public Provider defaultCategoryWallpapersRepositoryProvider;
        public Provider defaultCustomizationOptionUtilProvider;
        public Provider defaultCustomizationOptionsBinderProvider;
        /**
         * Read by the base preview interactor, the preview repository factory and the static
         * wallpaper preview factory. The first of these casts it to
         * DefaultGoogleWallpaperPreferences.
         */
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
        /**
         * Passed to the wallpaper preview view model factory only.
         */
        public Provider displayUtilsProvider;
        /**
         * Passed to the static wallpaper preview view model factory only.
         */
        public Provider displaysProviderImplProvider;
        public Provider googleBannerProvider;
        public Provider googleCategoriesLoadingStatusInteractorProvider;
        public Provider googleCategoryInteractorImplProvider;
        /**
         * Used at two levels. The activity's clock view factory and each view model component's
         * clock picker factory both hold this same provider.
         */
        public Provider googleClockStyleViewUtilProvider;
        public Provider googleCreativeCategoryInteractorImplProvider;
        /**
         * The categories factory keeps it as a provider, while the carousel resolves it at once
         * and casts it to GoogleCuratedPhotosInteractorImpl.
         */
        public Provider googleCuratedPhotosInteractorImplProvider;
        public Provider googleDirectSetWallpaperUtilsProvider;
        /**
         * Consumed by the activity's Google icon style view util factory.
         */
        public Provider googleIconStyleRepositoryProvider;
        public Provider googleIndividualPickerFactoryProvider;
        /**
         * Consumed by the pack theme view model factory of each view model component.
         */
        public Provider googlePackThemeInteractorProvider;
        public Provider googlePackThemeRepositoryProvider;
        public Provider googlePartnerProvider;
        public Provider googlePhotosErrorConvertorProvider;
        /**
         * Handed to the carousel view model as a provider rather than an instance, so resolving it
         * is left to that view model.
         */
        public Provider googlePromotionUtilProvider;
        public Provider googleThirdPartyCategoryInteractorImplProvider;
        public Provider googleThirdPartyLiveWallpaperModelFactoryProvider;
        /**
         * Feeds both the icon style view util factory and the carousel, which casts it to
         * ThemesUserEventLogger. The clock picker factory reads a different logger binding,
         * themesUserEventLoggerImplProvider.
         */
        public Provider googleUserEventLoggerImplProvider;
        public Provider googleWallpaperAnalysisHelperProvider;
        public Provider googleWallpaperCategoryClientImplProvider;
        public Provider googleWallpaperCategoryRepositoryProvider;
        public Provider googleWallpaperCategoryWrapperProvider;
        public Provider googleWallpaperModelConversionHelperProvider;
        /**
         * Read by the base preview interactor, cast to GoogleWallpaperModelFactory, and by the
         * lock screen's wallpaper option provider factory.
         */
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
        /**
         * WallpaperCategoryProvider fetches this provider through EntryPoints on the application
         * context and casts its object to LegacyWallpaperClientImpl. A change to its type must
         * keep that cast valid.
         */
        public Provider legacyWallpaperClientImplProvider;
        public Provider liveWallpaperDeleteUtilProvider;
        public Provider liveWallpapersClientImplProvider;
        /**
         * Set on the lock screen customization view model factory of each view model component.
         */
        public Provider lockscreenCustomizationInteractorProvider;
        public Provider lockscreenCustomizationRepositoryProvider;
        /**
         * Passed to LockscreenDiscoveryViewModel_Factory.create for each view model component.
         */
        public Provider lockscreenDiscoveryInteractorProvider;
        public Provider lockscreenDiscoveryRepositoryProvider;
        public Provider materialColorsGeneratorProvider;
        public Provider myPhotosInteractorImplProvider;
        public Provider myPhotosStarterImplProvider;
        public Provider packApiClientProvider;
        public Provider packServiceProviderImplProvider;
        public Provider pendingIntentProvider;
        /**
         * Shared by the category wallpapers factory and the wallpaper option provider factory.
         */
        public Provider persistentWallpaperModelRepositoryProvider;
        public Provider photoServiceProviderImplProvider;
        public Provider photosApiClientProvider;
        public Provider pixelWallpaperClientImplProvider;
        public Provider powerManagerImplProvider;
        public Provider provideBroadcastRunningLooperProvider;
        /**
         * Given to the activity's clock view factory together with the wallpaper manager provider.
         */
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
        /**
         * Only the live wallpaper downloader factory reads it.
         */
        public Provider providePackageManagerProvider;
        public Provider provideRecompositionCauseTracingProvider;
        /**
         * Only the clock picker view model factory reads it.
         */
        public Provider provideResourcesProvider;
        public Provider provideSecureSettingsRepositoryProvider;
        public Provider provideThemeManagerProvider;
        /**
         * Only the activity's clock view factory reads it.
         */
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
        /**
         * The logger handed to the clock picker view model factory, separate from
         * googleUserEventLoggerImplProvider.
         */
        public Provider themesUserEventLoggerImplProvider;
        public Provider uiModeManagerImplProvider;
        /**
         * Wired into three view model factories: categories, category wallpapers and wallpaper
         * preview.
         */
        public Provider wallpaperAppliedStatusCheckerProvider;
        /**
         * The base preview interactor resolves it at build time and casts it to
         * WallpaperClientImpl.
         */
        public Provider wallpaperClientImplProvider;
        public Provider wallpaperColorsRepositoryProvider;
        /**
         * Read by the categories factory and by the wallpaper preview interactor factory.
         */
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
        /**
         * The base preview interactor casts its object to WallpaperRepository.
         */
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

        /**
         * Returns a new builder on each call, linked only to this singleton. The caller supplies
         * the saved state holder before calling build.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            ActivityRetainedCBuilder builder = new ActivityRetainedCBuilder();
            // The child reaches singleton bindings through this link, so the self-reference field
            // must be set before any builder is handed out.
            builder.singletonCImpl = singletonCImpl;
            return builder;
        }

        /** No module binds the fragment context flag, so the set is empty. */
        @Override
        public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
            // Collections.emptySet is immutable, so callers that try to add to the result get an
            // UnsupportedOperationException.
            return Collections.emptySet();
        }
    }

    /** Builds the component that an activity keeps across configuration changes. */
    public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        /**
         * Copied into the built component; the retained component reads every app-wide binding
         * through it.
         */
        public SingletonCImpl singletonCImpl;
        /**
         * Stored when the caller passes the holder through savedStateHandleHolder.
         */
        public SavedStateHandleHolder savedStateHandleHolder;

        /**
         * Returns this builder so the call can be chained directly into build.
         */
        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            this.savedStateHandleHolder = holder;
            return this;
        }

        /**
         * Each call makes a separate component with its own memoized providers. Two builds
         * therefore never share a connection map, a mutex or a color view model.
         */
        @Override
        public ActivityRetainedComponent build() {
            ActivityRetainedCImpl component = new ActivityRetainedCImpl();
            component.singletonCImpl = singletonCImpl;
            // The self-link lets activityComponentBuilder pass this same retained component down
            // to each activity builder.
            component.activityRetainedCImpl = component;
            // Memoized, so every call to getActivityRetainedLifecycle on this component returns
            // one lifecycle object.
            component.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
                    ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
            // Built from the application context rather than an activity, so the view model can
            // outlive any single activity instance. It is created once per retained component.
            component.colorUpdateViewModelProvider = DoubleCheck.provider(() -> new ColorUpdateViewModel(singletonCImpl.provideContextProvider.get()));
            // The factory's provider fields are set before it is wrapped. They are only read when
            // the memoized provider first calls get, so the assignments must come before the first
            // get.
            LiveWallpaperConnectionUtils_Factory liveFactory = new LiveWallpaperConnectionUtils_Factory();
            liveFactory.contextProvider = singletonCImpl.provideContextProvider;
            liveFactory.effectsControllerProvider = singletonCImpl.cinematicEffectsControllerProvider;
            // Every wallpaper preview view model built under this retained component reaches this
            // one memoized provider through previewFactory, so they share one
            // LiveWallpaperConnectionUtils.
            component.liveWallpaperConnectionUtilsProvider = DoubleCheck.provider(liveFactory);
            // Built once per retained component on first get. It gets the app context, the effects
            // controller, the IO dispatcher for background work, an empty insertion-ordered map of
            // connections and a mutex.
            component.wallpaperConnectionUtilsProvider = DoubleCheck.provider(() -> {
                WallpaperConnectionUtils utils = new WallpaperConnectionUtils();
                utils.context = singletonCImpl.provideContextProvider.get();
                utils.effectsController = (CinematicEffectsController) singletonCImpl.cinematicEffectsControllerProvider.get();
                utils.bgDispatcher = Dispatchers.getIO();
                utils.connectionMap = new LinkedHashMap();
                // Mutex(false) starts unlocked, so the first caller to lock it does not wait.
                utils.mutex = MutexKt.Mutex(false);
                return utils;
            });
            return component;
        }
    }

    /**
     * Activity-retained component: its providers live as long as the activity's view model store,
     * so they outlive a configuration change.
     */
    public static final class ActivityRetainedCImpl implements GeneratedComponent, ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        /**
         * Memoized per retained component, and built with the application context.
         */
        public Provider colorUpdateViewModelProvider;
        /**
         * Also read by ViewModelCBuilder.build for the wallpaper preview factory. It is the one
         * retained binding that view models reach.
         */
        public Provider liveWallpaperConnectionUtilsProvider;
        public Provider provideActivityRetainedLifecycleProvider;
        /**
         * The connection utils with their own map and mutex, one per retained component.
         */
        public Provider wallpaperConnectionUtilsProvider;
        public SingletonCImpl singletonCImpl;
        /**
         * Points back at this object; build sets it so the activity builders receive this
         * component.
         */
        public ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Each call gives a fresh builder that knows both parents. The activity must be passed in
         * before build.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            ActivityCBuilder builder = new ActivityCBuilder();
            builder.singletonCImpl = singletonCImpl;
            builder.activityRetainedCImpl = activityRetainedCImpl;
            return builder;
        }

        /**
         * The cast relies on the lifecycle provider returning an ActivityRetainedLifecycle, which
         * build sets up through the lifecycle module's factory.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
        }
    }

    /** Builds the component of one activity instance. */
    public static final class ActivityCBuilder implements ActivityComponentBuilder {
        /**
         * Copied from the retained component that created this builder.
         */
        public SingletonCImpl singletonCImpl;
        public ActivityRetainedCImpl activityRetainedCImpl;
        /**
         * Must be set through activity before build, because build wraps whatever this holds at
         * that moment into the component's activityProvider.
         */
        public Activity activity;

        /**
         * Stores the activity and returns this builder, so the call can be chained into build.
         */
        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Each activity instance gets its own component, so memoized activity bindings are
            // never shared between two activities.
            ActivityCImpl component = new ActivityCImpl();
            component.singletonCImpl = singletonCImpl;
            component.activityRetainedCImpl = activityRetainedCImpl;
            component.activityCImpl = component;
            // An InstanceFactory hands back this exact activity on each get, so bindings that take
            // activityProvider receive the activity, not the app context.
            component.activityProvider = (InstanceFactory) InstanceFactory.create(activity);
            // The clock view factory mixes this activity with three app-wide providers: wallpaper
            // manager, clock registry and clock style view util.
            GoogleClockViewFactory_Factory clockViewFactoryFactory = new GoogleClockViewFactory_Factory();
            clockViewFactoryFactory.activityProvider = component.activityProvider;
            clockViewFactoryFactory.wallpaperManagerProvider = singletonCImpl.provideWallpaperManagerProvider;
            clockViewFactoryFactory.registryProvider = singletonCImpl.provideClockRegistryProvider;
            clockViewFactoryFactory.clockStyleViewUtilProvider = singletonCImpl.googleClockStyleViewUtilProvider;
            component.googleClockViewFactoryProvider = DoubleCheck.provider(clockViewFactoryFactory);
            // Aliases the same memoized provider, so a lookup through either field yields one
            // GoogleClockViewFactory object per activity.
            component.bindClockViewFactoryProvider = component.googleClockViewFactoryProvider;
            // The lambda reads activityProvider only when first asked. It stores the activity,
            // cast to Activity, as the util's context.
            component.defaultCustomizationOptionViewUtilProvider = DoubleCheck.provider(() -> {
                DefaultCustomizationOptionViewUtil util = new DefaultCustomizationOptionViewUtil();
                util.context = (Activity) component.activityProvider.get();
                return util;
            });
            // Unlike the default option util, this one gets the application context.
            component.themePickerIconStyleViewUtilProvider = DoubleCheck.provider(() ->
                    new ThemePickerIconStyleViewUtil(singletonCImpl.provideContextProvider.get()));
            GoogleIconStyleViewUtil_Factory iconStyleViewUtilFactory = new GoogleIconStyleViewUtil_Factory();
            iconStyleViewUtilFactory.activityProvider = component.activityProvider;
            iconStyleViewUtilFactory.contextProvider = singletonCImpl.provideContextProvider;
            iconStyleViewUtilFactory.iconStyleRepositoryProvider = singletonCImpl.googleIconStyleRepositoryProvider;
            iconStyleViewUtilFactory.loggerProvider = singletonCImpl.googleUserEventLoggerImplProvider;
            // Passes the provider, not an instance. The theme picker icon util is created only
            // when the Google icon util's factory asks for it, and it is then shared within this
            // activity.
            iconStyleViewUtilFactory.themePickerIconStyleViewUtilProvider = component.themePickerIconStyleViewUtilProvider;
            component.googleIconStyleViewUtilProvider = DoubleCheck.provider(iconStyleViewUtilFactory);
            // Wraps the default option util. Because that provider is memoized, the wrapper and
            // any direct reader share one DefaultCustomizationOptionViewUtil.
            component.themePickerCustomizationOptionViewUtilProvider = DoubleCheck.provider(() ->
                    new ThemePickerCustomizationOptionViewUtil(
                            (DefaultCustomizationOptionViewUtil) component.defaultCustomizationOptionViewUtilProvider.get()));
            return component;
        }
    }

    /**
     * Activity-level Hilt component. It keeps links to its SingletonC and ActivityRetainedC parents
     * and to itself.
     */
    public static final class ActivityCImpl implements GeneratedComponent, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        /**
         * Declared here but not assigned in ActivityCBuilder.build.
         */
        public Provider darkModeLifecycleUtilProvider;
        public Provider bindClockViewFactoryProvider;
        public Provider defaultCustomizationOptionViewUtilProvider;
        public Provider googleClockViewFactoryProvider;
        public Provider googleIconStyleViewUtilProvider;
        public Provider themePickerCustomizationOptionViewUtilProvider;
        public Provider themePickerIconStyleViewUtilProvider;
        public Provider provideFragmentActivityProvider;
        /**
         * Set in build to an InstanceFactory around the activity passed to the builder.
         */
        public InstanceFactory activityProvider;
        public DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;
        public DaggerWallpapersApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;
        /**
         * Points at this component; fragmentComponentBuilder passes it to each fragment builder.
         */
        public DaggerWallpapersApplication_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

        /**
         * Returns a fresh builder on each call, carrying all three parent links. The fragment
         * itself is supplied through FragmentCBuilder.fragment.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            FragmentCBuilder builder = new FragmentCBuilder();
            builder.singletonCImpl = singletonCImpl;
            builder.activityRetainedCImpl = activityRetainedCImpl;
            builder.activityCImpl = activityCImpl;
            return builder;
        }

        /**
         * A new factory, key map and builder are built on every call, and nothing here caches them.
         */
        public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Class names of the view models that are created through Hilt
            Map keys = new LinkedHashMap<>(9);
            // Every key maps to the same TRUE value. The six class names match the keys that
            // ViewModelCImpl.getHiltViewModelMap returns, and the two lists must stay in step when
            // a view model is added.
            Boolean injected = Boolean.TRUE;
            keys.put("com.android.wallpaper.picker.category.ui.viewmodel.CategoriesViewModel", injected);
            keys.put("com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersViewModel", injected);
            keys.put("com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2", injected);
            keys.put("com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenCustomizationViewModel", injected);
            keys.put("com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenDiscoveryViewModel", injected);
            keys.put("com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel", injected);
            // The map is wrapped as unmodifiable, so the names handed to the factory cannot change
            // afterwards.
            Map keyMap = keys.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(keys);
            // Keys are class-name strings, so lookups go by name and the view model classes do not
            // have to be loaded to build this map.
            Map keySet = LazyClassKeyMap.of(keyMap);
            // Orders the field stores above before any later store that publishes the object. Another
            // thread that sees the reference then also sees its fields. The fences further down do the
            // same for the builder and the factory.
            VarHandle.storeStoreFence();
            // A new ViewModelCBuilder per call. Each view model component it later builds
            // therefore starts with its own empty memoized providers.
            DaggerWallpapersApplication_HiltComponents_SingletonC.ViewModelCBuilder builder = new DaggerWallpapersApplication_HiltComponents_SingletonC.ViewModelCBuilder();
            builder.singletonCImpl = singletonCImpl;
            // The view model builder gets only the singleton and retained components, not this
            // activity component.
            builder.activityRetainedCImpl = activityRetainedCImpl;
            VarHandle.storeStoreFence();
            // The returned factory pairs the key set with the builder, which creates a view model
            // component when a listed view model is requested.
            DefaultViewModelFactories.InternalFactoryFactory factory = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, builder);
            VarHandle.storeStoreFence();
            return factory;
        }
    }

    /** Builds the component of one fragment instance. */
    public static final class FragmentCBuilder implements FragmentComponentBuilder {
        /**
         * Copied into the fragment component by build.
         */
        public SingletonCImpl singletonCImpl;
        public ActivityRetainedCImpl activityRetainedCImpl;
        public ActivityCImpl activityCImpl;
        /**
         * Set through fragment before build.
         */
        public Fragment fragment;

        /**
         * Stores the fragment and returns this builder for chaining.
         */
        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        /**
         * The component only copies the parent links and a self-link; it sets up no providers of
         * its own.
         */
        @Override
        public FragmentComponent build() {
            FragmentCImpl component = new FragmentCImpl();
            component.singletonCImpl = singletonCImpl;
            component.activityRetainedCImpl = activityRetainedCImpl;
            component.activityCImpl = activityCImpl;
            // The self-link is set to the new object before it is returned.
            component.fragmentCImpl = component;
            return component;
        }
    }

    /**
     * Fragment-level Hilt component: the Hilt fragment bases read their members from its parents,
     * and its view models come from the same factories as its activity's.
     */
    public static final class FragmentCImpl implements GeneratedComponent, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {
        /**
         * Held so the fragment component can reach singleton bindings.
         */
        public SingletonCImpl singletonCImpl;
        public ActivityRetainedCImpl activityRetainedCImpl;
        /**
         * Used by getHiltInternalFactoryFactory to delegate to the activity component.
         */
        public ActivityCImpl activityCImpl;
        public FragmentCImpl fragmentCImpl;

        /**
         * Delegates to the activity component, so a fragment's view models use the same key names
         * and parent links as its activity's. Each call still builds new factory objects.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }
    }

    /** Builds the component of one view model, from its saved state and lifecycle. */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        /**
         * Copied into each view model component; its providers supply nearly all of the
         * dependencies.
         */
        public SingletonCImpl singletonCImpl;
        /**
         * Needed by build for the live wallpaper connection utils of the preview view model.
         */
        public ActivityRetainedCImpl activityRetainedCImpl;
        /**
         * Must be set before build, because build wraps it into savedStateHandleProvider at that
         * time.
         */
        public SavedStateHandle savedStateHandle;
        /**
         * Must be set before build. The coroutine scope provider registers its cancel listener on
         * this lifecycle, so without it that first get would fail.
         */
        public ViewModelLifecycle viewModelLifecycle;

        /**
         * Stores the handle and returns this builder for chaining.
         */
        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        /**
         * Stores the lifecycle and returns this builder for chaining.
         */
        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            this.viewModelLifecycle = lifecycle;
            return this;
        }

        /**
         * Wires one component per view model. Most factories hold providers rather than instances,
         * so the dependencies are resolved only when a view model is created.
         */
        @Override
        public ViewModelComponent build() {
            ViewModelCImpl component = new ViewModelCImpl();
            component.singletonCImpl = singletonCImpl;
            component.activityRetainedCImpl = activityRetainedCImpl;
            // Every view model built from this component that needs saved state reads this same
            // handle: the category wallpapers and wallpaper preview factories.
            component.savedStateHandleProvider = (InstanceFactory) InstanceFactory.create(savedStateHandle);
            component.viewModelLifecycleProvider = (InstanceFactory) InstanceFactory.create(viewModelLifecycle);
            // Takes fourteen app-wide providers in constructor order. Reordering them would
            // silently bind the wrong provider to a parameter.
            component.categoriesViewModelProvider = new CategoriesViewModel_Factory(
                    singletonCImpl.googleCategoryInteractorImplProvider,
                    singletonCImpl.googleCreativeCategoryInteractorImplProvider,
                    singletonCImpl.googleCuratedPhotosInteractorImplProvider,
                    singletonCImpl.myPhotosInteractorImplProvider,
                    singletonCImpl.googleThirdPartyCategoryInteractorImplProvider,
                    singletonCImpl.defaultCategoryWallpapersInteractorProvider,
                    singletonCImpl.googleCategoriesLoadingStatusInteractorProvider,
                    singletonCImpl.defaultPackageStatusNotifierProvider,
                    singletonCImpl.provideContextProvider,
                    singletonCImpl.broadcastDispatcherProvider,
                    singletonCImpl.wallpaperInteractorProvider,
                    singletonCImpl.googleDirectSetWallpaperUtilsProvider,
                    singletonCImpl.wallpaperAppliedStatusCheckerProvider,
                    singletonCImpl.defaultNetworkStatusInteractorProvider);
            // This factory is configured through setters rather than a constructor. Each setter
            // must run before the first get, because the factory is stored unscoped and reads its
            // providers per get.
            CategoryWallpapersViewModel_Factory wallpapersFactory = new CategoryWallpapersViewModel_Factory();
            wallpapersFactory.setCategoryWallpapersInteractorProvider(singletonCImpl.defaultCategoryWallpapersInteractorProvider);
            wallpapersFactory.setPersistentWallpaperModelRepositoryProvider(singletonCImpl.persistentWallpaperModelRepositoryProvider);
            wallpapersFactory.setWallpaperAppliedStatusCheckerProvider(singletonCImpl.wallpaperAppliedStatusCheckerProvider);
            wallpapersFactory.setBaseFlagsProvider(singletonCImpl.provideFlagsProvider);
            wallpapersFactory.setDirectSetWallpaperUtilsProvider(singletonCImpl.googleDirectSetWallpaperUtilsProvider);
            wallpapersFactory.setContextProvider(singletonCImpl.provideContextProvider);
            // The one non-singleton input of this factory: the saved state handle of this view
            // model component.
            wallpapersFactory.setSavedStateHandleProvider(component.savedStateHandleProvider);
            wallpapersFactory.setNetworkStatusInteractorProvider(singletonCImpl.defaultNetworkStatusInteractorProvider);
            // Unscoped, so each get builds a new CategoryWallpapersViewModel.
            component.categoryWallpapersViewModelProvider = wallpapersFactory;
            PackThemeViewModel_Factory packThemeFactory = new PackThemeViewModel_Factory();
            packThemeFactory.appContextProvider = singletonCImpl.provideContextProvider;
            packThemeFactory.interactorProvider = singletonCImpl.googlePackThemeInteractorProvider;
            // Memoized, so the options view model and any other reader in this component share one
            // PackThemeViewModel.
            component.packThemeViewModelProvider = DoubleCheck.provider(packThemeFactory);
            // The options view model is one per view model component, so the launcher's view model
            // and its sheets share it.
            // The view model scope lives on the main thread until the view model is cleared.
            component.provideViewModelCoroutineScopeProvider = DoubleCheck.provider(() -> {
                // A SupervisorJob keeps one failing child coroutine from cancelling its siblings.
                // The immediate main dispatcher runs work at once when the caller is already on
                // the main thread.
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
                        SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
                // Registered once, because the provider is memoized. Clearing the view model
                // cancels the scope and every coroutine started in it.
                viewModelLifecycle.addOnClearedListener(() -> CoroutineScopeKt.cancel(scope, null));
                return scope;
            });
            // Built lazily on first get, with the shared view model scope. Its coroutines end when
            // the view model is cleared.
            component.appIconPickerViewModelProvider = DoubleCheck.provider(() -> new AppIconPickerViewModel(
                    singletonCImpl.provideContextProvider.get(),
                    (AppIconInteractor) singletonCImpl.appIconInteractorProvider.get(),
                    (CoroutineScope) component.provideViewModelCoroutineScopeProvider.get()));
            // The lambda reads factoryProvider, which is assigned further down in build. This
            // works because the lambda runs only when asked, and that is never before build
            // returns.
            component.bindCustomizationOptionsViewModelFactoryProvider = DoubleCheck.provider(() ->
                    new ThemePickerCustomizationOptionsViewModel((PackThemeViewModel) component.packThemeViewModelProvider.get(),
                            (ClockPickerViewModel_Factory_Impl) component.factoryProvider.get(),
                            (CoroutineScope) component.provideViewModelCoroutineScopeProvider.get(),
                            (AppIconPickerViewModel) component.appIconPickerViewModelProvider.get()));
            // A local memoized provider, so the static and base preview factories below share one
            // BasePreviewInteractor per component.
            Provider basePreviewInteractorProvider = DoubleCheck.provider(() -> new BasePreviewInteractor(
                    singletonCImpl.provideContextProvider.get(),
                    (WallpaperRepository) singletonCImpl.wallpaperRepositoryProvider.get(),
                    (WallpaperClientImpl) singletonCImpl.wallpaperClientImplProvider.get(),
                    (DefaultGoogleWallpaperPreferences) singletonCImpl.defaultGoogleWallpaperPreferencesProvider.get(),
                    (GoogleWallpaperModelFactory) singletonCImpl.googleWallpaperModelFactoryProvider.get()));
            // The static preview factory is wrapped in an Impl delegate, and then handed to the
            // base preview factory through an InstanceFactory. Every get therefore returns that
            // one delegate.
            StaticPreviewViewModel_Factory staticPreviewFactory = new StaticPreviewViewModel_Factory();
            staticPreviewFactory.interactorProvider = basePreviewInteractorProvider;
            staticPreviewFactory.contextProvider = singletonCImpl.provideContextProvider;
            StaticPreviewViewModel_Factory_Impl staticPreviewFactoryImpl = new StaticPreviewViewModel_Factory_Impl();
            staticPreviewFactoryImpl.delegateFactory = staticPreviewFactory;
            BasePreviewViewModel_Factory basePreviewFactory = new BasePreviewViewModel_Factory();
            basePreviewFactory.staticPreviewViewModelFactoryProvider = InstanceFactory.create(staticPreviewFactoryImpl);
            basePreviewFactory.interactorProvider = basePreviewInteractorProvider;
            // The base preview factory is wrapped the same way; the picker view model receives
            // this Impl directly, not a provider.
            BasePreviewViewModel_Factory_Impl basePreviewFactoryImpl = new BasePreviewViewModel_Factory_Impl();
            basePreviewFactoryImpl.delegateFactory = basePreviewFactory;
            // A plain lambda, so each get builds a new CustomizationPickerViewModel2. The options
            // view model inside it is memoized and shared across those builds.
            component.customizationPickerViewModel2Provider = () -> new CustomizationPickerViewModel2(
                    (CustomizationOptionsViewModel) component.bindCustomizationOptionsViewModelFactoryProvider.get(),
                    basePreviewFactoryImpl,
                    viewModelScope -> new WallpaperCarouselViewModel(
                            singletonCImpl.provideContextProvider.get(),
                            (ThemesUserEventLogger) singletonCImpl.googleUserEventLoggerImplProvider.get(),
                            (GoogleCuratedPhotosInteractorImpl) singletonCImpl.googleCuratedPhotosInteractorImplProvider.get(),
                            singletonCImpl.googlePromotionUtilProvider,
                            (DefaultCategoryWallpapersInteractor) singletonCImpl.defaultCategoryWallpapersInteractorProvider.get(),
                            (CuratedPhotosTimeUtil) singletonCImpl.curatedPhotosTimeUtilProvider.get(),
                            viewModelScope));
            WallpaperCustomizationOptionProvider_Factory wallpaperOptionFactory = new WallpaperCustomizationOptionProvider_Factory();
            wallpaperOptionFactory.wallpaperModelFactoryProvider = singletonCImpl.googleWallpaperModelFactoryProvider;
            wallpaperOptionFactory.persistentWallpaperModelRepositoryProvider = singletonCImpl.persistentWallpaperModelRepositoryProvider;
            // Stored unscoped, so each pass over the option set builds a new wallpaper option
            // provider.
            component.wallpaperCustomizationOptionProvider = wallpaperOptionFactory;
            // The lock screen's option providers: the wallpaper option.
            component.setOfCustomizationOptionProvider =
                    SetFactory.builder(1, 0).addProvider(component.wallpaperCustomizationOptionProvider).build();
            // Its options come from the set built just above, so adding an option means adding a
            // provider to that set builder.
            LockscreenCustomizationViewModel_Factory lockscreenFactory = new LockscreenCustomizationViewModel_Factory();
            lockscreenFactory.setLockscreenCustomizationInteractorProvider(singletonCImpl.lockscreenCustomizationInteractorProvider);
            lockscreenFactory.setOptionsProvider(component.setOfCustomizationOptionProvider);
            component.lockscreenCustomizationViewModelProvider = lockscreenFactory;
            // The discovery view model needs only the discovery interactor.
            component.lockscreenDiscoveryViewModelProvider =
                    LockscreenDiscoveryViewModel_Factory.create(singletonCImpl.lockscreenDiscoveryInteractorProvider);
            // The clock picker factory is wrapped in an Impl and then stored in an
            // InstanceFactory. Every reader of factoryProvider gets the same Impl object, which
            // creates clock view models on demand.
            ClockPickerViewModel_Factory clockPickerViewModelFactory = new ClockPickerViewModel_Factory();
            clockPickerViewModelFactory.contextProvider = singletonCImpl.provideContextProvider;
            clockPickerViewModelFactory.resourcesProvider = singletonCImpl.provideResourcesProvider;
            clockPickerViewModelFactory.clockPickerInteractorProvider = singletonCImpl.clockPickerInteractorProvider;
            clockPickerViewModelFactory.colorPickerInteractorProvider = singletonCImpl.colorPickerInteractorProvider;
            clockPickerViewModelFactory.loggerProvider = singletonCImpl.themesUserEventLoggerImplProvider;
            clockPickerViewModelFactory.clockStyleViewUtilProvider = singletonCImpl.googleClockStyleViewUtilProvider;
            component.factoryProvider = (InstanceFactory) InstanceFactory.create(
                    new ClockPickerViewModel_Factory_Impl(clockPickerViewModelFactory));
            // The preview screen's view model, with the preview's repositories and interactors of
            // this view model.
            WallpaperPreviewRepository_Factory previewRepository = new WallpaperPreviewRepository_Factory();
            // The preview repository only takes the preferences provider. It is memoized inside
            // the interactor wiring, so one repository serves this component's preview interactor.
            previewRepository.preferencesProvider = singletonCImpl.defaultGoogleWallpaperPreferencesProvider;
            WallpaperPreviewInteractor_Factory previewInteractorFactory = new WallpaperPreviewInteractor_Factory();
            previewInteractorFactory.wallpaperPreviewRepositoryProvider = DoubleCheck.provider(previewRepository);
            previewInteractorFactory.wallpaperInteractorProvider = singletonCImpl.wallpaperInteractorProvider;
            previewInteractorFactory.clockPickerInteractorProvider = singletonCImpl.clockPickerInteractorProvider;
            // Memoized and shared by the static preview factory and the wallpaper preview factory,
            // so both see the same interactor state.
            Provider previewInteractor = DoubleCheck.provider(previewInteractorFactory);
            // The chain runs from downloader to downloadable repository to actions interactor.
            // Each link is memoized, so one download path is used per view model component.
            GoogleLiveWallpaperDownloader_Factory downloader = new GoogleLiveWallpaperDownloader_Factory();
            downloader.contextProvider = singletonCImpl.provideContextProvider;
            downloader.packageManagerProvider = singletonCImpl.providePackageManagerProvider;
            DownloadableWallpaperRepository_Factory downloadable = new DownloadableWallpaperRepository_Factory();
            downloadable.contextProvider = singletonCImpl.provideContextProvider;
            downloadable.categoryWallpapersRepositoryProvider = singletonCImpl.defaultCategoryWallpapersRepositoryProvider;
            downloadable.liveWallpaperDownloaderProvider = DoubleCheck.provider(downloader);
            PreviewActionsInteractor_Factory actionsInteractorFactory = new PreviewActionsInteractor_Factory();
            actionsInteractorFactory.downloadableWallpaperRepositoryProvider = DoubleCheck.provider(downloadable);
            // Shared by the preview actions view model and the wallpaper preview factory.
            Provider actionsInteractor = DoubleCheck.provider(actionsInteractorFactory);
            // Memoized, so the wallpaper preview view model and anything else in this component
            // share one PreviewActionsViewModel.
            component.previewActionsViewModelProvider = DoubleCheck.provider(() ->
                    new PreviewActionsViewModel((PreviewActionsInteractor) actionsInteractor.get()));
            // Holds the providers that static wallpaper previews need; the wallpaper preview
            // factory receives the whole factory object.
            StaticWallpaperPreviewViewModel_Factory_Factory staticFactory = new StaticWallpaperPreviewViewModel_Factory_Factory();
            staticFactory.contextProvider = singletonCImpl.provideContextProvider;
            staticFactory.displaysProvider = singletonCImpl.displaysProviderImplProvider;
            staticFactory.interactorProvider = previewInteractor;
            staticFactory.wallpaperPreferencesProvider = singletonCImpl.defaultGoogleWallpaperPreferencesProvider;
            // The home and lock preview utils factories are unscoped and take only the app
            // context, so each request can build a fresh utils object.
            SharedActivityRetainedModule_Companion_ProvideHomeScreenPreviewUtilsFactory homePreviewUtils =
                    new SharedActivityRetainedModule_Companion_ProvideHomeScreenPreviewUtilsFactory();
            homePreviewUtils.appContextProvider = singletonCImpl.provideContextProvider;
            SharedActivityRetainedModule_Companion_ProvideLockScreenPreviewUtilsFactory lockPreviewUtils =
                    new SharedActivityRetainedModule_Companion_ProvideLockScreenPreviewUtilsFactory();
            lockPreviewUtils.appContextProvider = singletonCImpl.provideContextProvider;
            // The most heavily wired view model. Apart from the saved state and the retained
            // connection utils, its inputs come from singleton bindings or from this component's
            // memoized providers.
            WallpaperPreviewViewModel_Factory previewFactory = new WallpaperPreviewViewModel_Factory();
            previewFactory.setActionsInteractorProvider(actionsInteractor);
            previewFactory.setApplyWallpaperOptionsProvider(singletonCImpl.applyWallpaperOptionsProviderGoogleProvider);
            previewFactory.setContextProvider(singletonCImpl.provideContextProvider);
            previewFactory.setDisplayUtilsProvider(singletonCImpl.displayUtilsProvider);
            previewFactory.setHomePreviewUtilsProvider(homePreviewUtils);
            previewFactory.setLockPreviewUtilsProvider(lockPreviewUtils);
            previewFactory.setInteractorProvider(previewInteractor);
            // The one place in this builder that reads the retained component. Previews under the
            // same retained component therefore reuse one live wallpaper connection util.
            previewFactory.setLiveWallpaperConnectionUtilsProvider(activityRetainedCImpl.liveWallpaperConnectionUtilsProvider);
            previewFactory.setSavedStateHandleProvider(component.savedStateHandleProvider);
            previewFactory.setWallpaperAppliedStatusCheckerProvider(singletonCImpl.wallpaperAppliedStatusCheckerProvider);
            previewFactory.setStaticWallpaperPreviewViewModelFactoryProvider(staticFactory);
            previewFactory.setPreviewActionsViewModelProvider(component.previewActionsViewModelProvider);
            // Stored unscoped, so each get creates a new WallpaperPreviewViewModel.
            component.wallpaperPreviewViewModelProvider = previewFactory;
            return component;
        }
    }

    /**
     * One of these is built for each view model through the builder that the activity component passes
     * in. Its DoubleCheck fields memoize only within this instance, so two view models never share
     * those objects.
     */
    public static final class ViewModelCImpl implements GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * Memoized per component; it depends on the shared view model scope.
         */
        public Provider appIconPickerViewModelProvider;
        /**
         * Despite its name, this holds the memoized ThemePickerCustomizationOptionsViewModel
         * itself.
         */
        public Provider bindCustomizationOptionsViewModelFactoryProvider;
        /**
         * An unscoped CategoriesViewModel_Factory, so each get builds a new view model.
         */
        public Provider categoriesViewModelProvider;
        public Provider categoryWallpapersViewModelProvider;
        public Provider colorContrastSectionViewModel2Provider;
        public Provider colorCustomizationOptionProvider;
        /**
         * An unscoped lambda: each get creates a new CustomizationPickerViewModel2.
         */
        public Provider customizationPickerViewModel2Provider;
        public Provider darkModeViewModelProvider;
        /**
         * Holds the ClockPickerViewModel_Factory_Impl; the options view model casts its value to
         * that type.
         */
        public InstanceFactory factoryProvider;
        public InstanceFactory factoryProvider10;
        public Provider factoryProvider11;
        public InstanceFactory factoryProvider2;
        public InstanceFactory factoryProvider3;
        public InstanceFactory factoryProvider4;
        public InstanceFactory factoryProvider5;
        public InstanceFactory factoryProvider6;
        public InstanceFactory factoryProvider7;
        public InstanceFactory factoryProvider8;
        public InstanceFactory factoryProvider9;
        public Provider lockscreenCustomizationViewModelProvider;
        public Provider lockscreenDiscoveryViewModelProvider;
        public Provider packThemeViewModelProvider;
        public Provider previewActionsViewModelProvider;
        /**
         * Memoized; its first get registers the cancel listener on viewModelLifecycleProvider's
         * lifecycle.
         */
        public Provider provideViewModelCoroutineScopeProvider;
        /**
         * An InstanceFactory returns the object supplied when the component was built and never
         * creates a new one.
         */
        public InstanceFactory savedStateHandleProvider;
        /**
         * Collects the values of its member providers into one set each time it is asked.
         */
        public SetFactory setOfCustomizationOptionProvider;
        public InstanceFactory viewModelLifecycleProvider;
        /**
         * Read by the set factory each time the option set is requested.
         */
        public Provider wallpaperCustomizationOptionProvider;
        /**
         * Stored unscoped, so every get builds a new preview view model.
         */
        public Provider wallpaperPreviewViewModelProvider;
        public SingletonCImpl singletonCImpl;
        /**
         * Kept for the live wallpaper connection utils that the preview factory reads.
         */
        public ActivityRetainedCImpl activityRetainedCImpl;

        /** The view models this component builds, by class name. */
        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            Map<String, javax.inject.Provider<ViewModel>> map = new LinkedHashMap<>(5);
            map.put("com.android.wallpaper.picker.category.ui.viewmodel.CategoriesViewModel", categoriesViewModelProvider);
            map.put("com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersViewModel", categoryWallpapersViewModelProvider);
            map.put("com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2", customizationPickerViewModel2Provider);
            map.put("com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenCustomizationViewModel", lockscreenCustomizationViewModelProvider);
            map.put("com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenDiscoveryViewModel", lockscreenDiscoveryViewModelProvider);
            map.put("com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel", wallpaperPreviewViewModelProvider);
            // LazyClassKeyMap lets the map be built from string keys without loading the view
            // model classes.
            return LazyClassKeyMap.of(map);
        }

        /**
         * Returns an empty map, so no view model in this component is built through an assisted
         * factory here.
         */
        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
