/*
 * Holds the shared scaffolding for the category tests. It provides an application whose generated
 * component hands out flags and the extended effects helper, and a CategoryGraph that wires the
 * category clients and repositories by hand. It also has helpers that add packages, wallpaper
 * services, activities and receivers to Robolectric's package manager. CategoryGraph wraps most
 * factories in DoubleCheck, so the model factory and each client are built once per graph and
 * shared by every consumer. offMain and awaitUntil both idle the main looper every 5 ms until a
 * deadline, which lets work waiting on main-thread callbacks finish.
 */
package com.google.android.apps.wallpaper.category

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.service.wallpaper.WallpaperService
import android.os.Looper
import com.android.wallpaper.config.Flags
import com.android.wallpaper.module.DefaultNetworkStatusNotifier_Factory
import com.android.wallpaper.network.WallpaperRequester_Factory
import com.android.wallpaper.picker.category.client.DefaultWallpaperCategoryClientImpl_Factory
import com.android.wallpaper.picker.category.client.LiveWallpapersClientImpl
import com.android.wallpaper.picker.category.client.LiveWallpapersClientImpl_Factory
import com.android.wallpaper.util.CuratedPhotosTimeUtil_Factory
import com.android.wallpaper.util.WallpaperParserImpl_Factory
import com.android.wallpaper.util.converter.category.DefaultCategoryFactory
import com.android.wallpaper.util.converter.category.DefaultCategoryFactory_Factory
import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository
import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository_Factory
import com.google.android.apps.wallpaper.backdrop.FifeImageUrlFactory
import com.google.android.apps.wallpaper.category.client.AdaptiveWallpaperServiceClientImpl_Factory
import com.google.android.apps.wallpaper.category.client.BackdropCategoryClientImpl
import com.google.android.apps.wallpaper.category.client.BackdropCategoryClientImpl_Factory
import com.google.android.apps.wallpaper.category.client.CreativeCategoryClientImpl
import com.google.android.apps.wallpaper.category.client.CreativeCategoryClientImpl_Factory
import com.google.android.apps.wallpaper.category.client.GoogleWallpaperCategoryClientImpl_Factory
import com.google.android.apps.wallpaper.category.client.LegacyWallpaperClientImpl
import com.google.android.apps.wallpaper.category.client.LegacyWallpaperClientImpl_Factory
import com.google.android.apps.wallpaper.category.client.PhotosApiClient_Factory
import com.google.android.apps.wallpaper.category.client.PixelWallpaperClientImpl
import com.google.android.apps.wallpaper.category.client.PixelWallpaperClientImpl_Factory
import com.google.android.apps.wallpaper.category.client.ThirdPartyAppWallpaperClientImpl_Factory
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository_Factory
import com.google.android.apps.wallpaper.category.providers.AdaptiveWallpaperServiceProviderImpl_Factory
import com.google.android.apps.wallpaper.category.providers.PhotoServiceProviderImpl_Factory
import com.google.android.apps.wallpaper.effects.CinematicEffectsController_Factory
import com.google.android.apps.wallpaper.interceptor.PendingIntentProvider
import com.google.android.apps.wallpaper.interceptor.PendingIntentProvider_Factory
import com.google.android.apps.wallpaper.interceptor.WallpaperPickerGoogleInterceptor_Factory
import com.google.android.apps.wallpaper.modern.backdrop.BackdropFetcher2_Factory
import com.google.android.apps.wallpaper.module.DeviceConfigFilteringLabelProvider
import com.google.android.apps.wallpaper.module.GoogleExtendedEffectsHelper_Factory
import com.google.android.apps.wallpaper.module.GooglePartnerProvider
import com.google.android.apps.wallpaper.module.GooglePartnerProvider_Factory
import com.google.android.apps.wallpaper.module.GoogleThirdPartyLiveWallpaperModelFactory_Factory
import com.google.android.apps.wallpaper.util.converter.GooglePhotosErrorConvertor_Factory
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory_Factory
import dagger.internal.DoubleCheck
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPackageManager
import standin.GrpcBinderService
import standin.PackageResources

/**
 * The application of the category tests: its component hands out the flags and the extended
 * effects helper, as the app's does.
 */
class CategoryTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * The providers are set at construction, before onCreate, so they exist as soon as the
     * application object does; contextFactory here is called on this application.
     */
    private val component =
        SingletonCImpl().apply {
            provideFlagsProvider = Provider { Flags() }
            bindExtendedEffectsHelperProvider =
                GoogleExtendedEffectsHelper_Factory().apply { contextProvider = contextFactory() }
        }

    override fun generatedComponent(): Any = component
}

/**
 * The first get() builds the object and every later get() returns that same one; the cast is
 * unchecked, so a wrong T fails only where the object is used.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> single(factory: Provider<*>): Provider<T> = DoubleCheck.provider(factory) as Provider<T>

/** The category objects, joined as the app's component joins them. */
class CategoryGraph(app: Application) {
    // Every factory in the graph reads the application context through this one provider.
    private val context = app.contextFactory()
    // Shared by the backdrop client, the live wallpaper model factory, the category factory and
    // the repository, so all of them build models with one instance.
    private val modelFactory =
        single<GoogleWallpaperModelFactory>(
            GoogleWallpaperModelFactory_Factory().apply {
                // This effects controller factory is separate from the creative client's and is
                // not memoized.
                effectsControllerProvider = CinematicEffectsController_Factory().apply { contextProvider = context }
            }
        )
    private val partner = single<GooglePartnerProvider>(GooglePartnerProvider_Factory().apply { ctxProvider = context })
    // Not memoized: it reads the application's package manager on each request.
    private val packageManager = Provider { app.packageManager }
    // One creative client serves the category client, the third-party app client and the
    // repository.
    private val creativeClient =
        single<CreativeCategoryClientImpl>(
            CreativeCategoryClientImpl_Factory().apply {
                contextProvider = context
                effectsControllerProvider = CinematicEffectsController_Factory().apply { contextProvider = context }
            }
        )
    // One backdrop client serves both the category client and the repository.
    private val backdropClient =
        single<BackdropCategoryClientImpl>(
            BackdropCategoryClientImpl_Factory().apply {
                contextProvider = context
                networkStatusNotifierProvider = DefaultNetworkStatusNotifier_Factory().apply { contextProvider = context }
                fetcherProvider =
                    BackdropFetcher2_Factory().apply {
                        contextProvider = context
                        labelProvider = Provider { DeviceConfigFilteringLabelProvider() }
                        requesterProvider = WallpaperRequester_Factory().apply { contextProvider = context }
                    }
                // Taken from the factory's own getInstance rather than built in this graph.
                fifeImageUrlFactoryProvider = Provider { FifeImageUrlFactory.getInstance() }
                wallpaperModelFactoryProvider = modelFactory
            }
        )
    // Shared by the default category client and by both repositories.
    private val liveWallpapersClient =
        single<LiveWallpapersClientImpl>(
            LiveWallpapersClientImpl_Factory().apply {
                contextProvider = context
                thirdPartyLiveWallpaperModelFactoryProvider =
                    GoogleThirdPartyLiveWallpaperModelFactory_Factory().apply {
                        contextProvider = context
                        wallpaperModelFactoryProvider = modelFactory
                    }
            }
        )
    // Shared by the third-party app client and the category client, with the same partner and
    // package manager providers as the default client.
    private val legacyClient =
        single<LegacyWallpaperClientImpl>(
            LegacyWallpaperClientImpl_Factory().apply {
                contextProvider = context
                partnerProvider = partner
                packageManagerProvider = packageManager
            }
        )
    // Shared by the third-party app client and the category client.
    private val pixelClient =
        single<PixelWallpaperClientImpl>(
            PixelWallpaperClientImpl_Factory().apply {
                contextProvider = context
                packageManagerProvider = packageManager
            }
        )
    // The same pending intent provider goes to the photos client and to its interceptor.
    private val pendingIntents = single<PendingIntentProvider>(PendingIntentProvider_Factory())
    private val categoryFactory =
        single<DefaultCategoryFactory>(
            DefaultCategoryFactory_Factory().apply {
                contextProvider = context
                wallpaperModelFactoryProvider = modelFactory
            }
        )
    // Typed as Any because it is only handed on as a provider, to the third-party app client and
    // to the default repository.
    private val defaultClient =
        single<Any>(
            DefaultWallpaperCategoryClientImpl_Factory().apply {
                contextProvider = context
                partnerProvider = partner
                wallpaperXMLParserProvider =
                    WallpaperParserImpl_Factory().apply {
                        contextProvider = context
                        partnerProvider = partner
                    }
                liveWallpapersClientProvider = liveWallpapersClient
            }
        )
    // Kept as a plain factory; repository() wraps it in a new DoubleCheck on each call. Each
    // repository therefore gets its own category client, while the clients inside it stay shared
    // across the graph.
    private val categoryClient =
        GoogleWallpaperCategoryClientImpl_Factory().apply {
            backdropCategoryClientProvider = backdropClient
            creativeCategoryClientProvider = creativeClient
            thirdPartyAppWallpaperClientProvider =
                ThirdPartyAppWallpaperClientImpl_Factory().apply {
                    defaultWallpaperCategoryClientProvider = defaultClient
                    legacyWallpaperClientProvider = legacyClient
                    pixelWallpaperClientProvider = pixelClient
                    creativeCategoryClientProvider = creativeClient
                }
            legacyWallpaperClientProvider = legacyClient
            pixelWallpaperClientProvider = pixelClient
            photosApiClientProvider =
                PhotosApiClient_Factory().apply {
                    contextProvider = context
                    pendingIntentProvider = pendingIntents
                    photosServiceProvider =
                        PhotoServiceProviderImpl_Factory().apply {
                            contextProvider = context
                            wallpaperPickerGoogleInterceptorProvider =
                                WallpaperPickerGoogleInterceptor_Factory().apply { pendingIntentProvider = pendingIntents }
                        }
                }
            loggerProvider = Provider { null }
            // Uses the shared instance held by the factory's holder.
            curatedPhotosTimeUtilProvider = CuratedPhotosTimeUtil_Factory.InstanceHolder.INSTANCE
        }

    /** Builds the default categories' repository, which starts fetching at once. */
    fun defaultRepository(): DefaultWallpaperCategoryRepository =
        DefaultWallpaperCategoryRepository_Factory().apply {
            contextProvider = context
            // Each call builds a new repository, but the default client, category factory and live
            // wallpapers client it gets are the graph's shared ones.
            defaultWallpaperClientProvider = defaultClient
            categoryFactoryProvider = categoryFactory
            liveWallpapersClientProvider = liveWallpapersClient
        }.get() as DefaultWallpaperCategoryRepository

    /** Builds the repository, which starts fetching at once. */
    fun repository(): GoogleWallpaperCategoryRepository =
        GoogleWallpaperCategoryRepository_Factory().apply {
            contextProvider = context
            googleWallpaperCategoryClientProvider = single(categoryClient)
            categoryFactoryProvider = categoryFactory
            wallpaperModelFactoryProvider = modelFactory
            // The error convertor and, below, the adaptive client are wrapped in fresh
            // DoubleChecks on each call, so they are shared within one repository but not across
            // repositories.
            googlePhotosErrorConvertorProvider = single(GooglePhotosErrorConvertor_Factory())
            creativeCategoryClientProvider = creativeClient
            backdropCategoryClientProvider = backdropClient
            liveWallpapersClientProvider = liveWallpapersClient
            // This adaptive client is built here per repository, separately from the one
            // AdaptiveWallpaperServiceClientTest builds.
            adaptiveWallpaperServiceClientProvider =
                single(
                    AdaptiveWallpaperServiceClientImpl_Factory().apply {
                        adaptiveWallpaperServiceProvider =
                            AdaptiveWallpaperServiceProviderImpl_Factory().apply {
                                @Suppress("UNCHECKED_CAST")
                                contextProvider = context as Provider<android.content.Context>
                            }
                    }
                )
        }.get()
}

/**
 * Each call makes a new Hilt context factory over this application, which is usable before the
 * application's own component is filled.
 */
fun Application.contextFactory() = ApplicationContextModule_ProvideContextFactory(ApplicationContextModule(this))

/** Registers [service] as the binder that binding to its component gives. */
fun Application.register(service: GrpcBinderService) {
    // start() runs at registration, not at bind time; Robolectric then answers any bindService for
    // that component with the binder it returned.
    shadowOf(this).setComponentNameAndServiceForBindService(service.component, service.start())
}

/**
 * Runs [block] off the main thread while the main looper delivers service connections, and
 * returns its result.
 */
@OptIn(DelicateCoroutinesApi::class)
fun <T> offMain(block: suspend CoroutineScope.() -> T): T {
    // GlobalScope on the IO dispatcher, so the block is tied to no caller scope and keeps running
    // if the deadline passes.
    val result = GlobalScope.async(Dispatchers.IO, block = block)
    // The 20 000 ms deadline bounds the loop below. Robolectric's main looper runs queued work
    // only when the test thread idles it, so idling every 5 ms delivers callbacks the block waits
    // on, such as service connections.
    val deadline = System.currentTimeMillis() + 20_000
    while (!result.isCompleted && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // Returns the block's value or rethrows its exception. If the deadline ended the loop first,
    // this waits for the block without idling the looper again.
    return runBlocking { result.await() }
}

/** Idles the main looper until [condition] holds or [timeoutMs] pass. */
fun awaitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    // The condition is checked before each idle, so one that already holds returns at once. At the
    // deadline it returns without failing, so the caller's own assertions must catch a condition
    // that never held.
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Installs the package [packageName] with the stand-in of its resources, which it returns. */
fun Application.installPackage(
    packageName: String,
    system: Boolean = false,
    metaData: Bundle? = null,
): PackageResources {
    val packageResources = PackageResources(resources, packageName)
    val app =
        ApplicationInfo().apply {
            this.packageName = packageName
            this.metaData = metaData
            // A system package gets only FLAG_SYSTEM; otherwise flags stay 0.
            if (system) flags = ApplicationInfo.FLAG_SYSTEM
        }
    // Records the PackageInfo so that later getApplicationInfo calls for this name find it; the
    // component helpers below depend on this.
    shadowOf(packageManager)
        .installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = app })
    // Registers the resources under the package name, replacing any earlier entry for that name.
    ShadowPackageManager.resources[packageName] = packageResources
    return packageResources
}

/** Adds a wallpaper service of [packageResources]' package that handles [actions]. */
fun Application.addWallpaperService(
    packageResources: PackageResources,
    packageName: String,
    name: String,
    label: String,
    actions: List<String> = listOf(WallpaperService.SERVICE_INTERFACE),
    metaData: Bundle = Bundle(),
) {
    // The wallpaper XML is added to the package's resources, and the resource id it returns is
    // stored under SERVICE_META_DATA, so the service's meta-data leads to that XML; the bundle
    // passed in is changed in place.
    metaData.putInt(
        WallpaperService.SERVICE_META_DATA,
        packageResources.add("xml", name, PackageResources.WALLPAPER_XML),
    )
    shadowOf(packageManager)
        .addOrUpdateService(
            ServiceInfo().apply {
                this.packageName = packageName
                this.name = name
                nonLocalizedLabel = label
                this.metaData = metaData
                // The package must already be installed, since getApplicationInfo throws
                // NameNotFoundException for an unknown package.
                applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            }
        )
    // Adds one intent filter per action, so by default the service answers the wallpaper service
    // interface; an empty list leaves it with no filters.
    actions.forEach {
        shadowOf(packageManager).addIntentFilterForService(ComponentName(packageName, name), IntentFilter(it))
    }
}

/** Adds the activity [name] of [packageName] that handles [action]. */
fun Application.addActivity(packageName: String, name: String, label: String, action: String) {
    // Needs the package installed first, as for services; no meta-data is set.
    shadowOf(packageManager)
        .addOrUpdateActivity(
            ActivityInfo().apply {
                this.packageName = packageName
                this.name = name
                nonLocalizedLabel = label
                applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            }
        )
    // A single filter for the one action given.
    shadowOf(packageManager).addIntentFilterForActivity(ComponentName(packageName, name), IntentFilter(action))
}

/** Adds the broadcast receiver [name] of [packageName] that handles [action]. */
fun Application.addReceiver(packageName: String, name: String, action: String) {
    // Registered through ActivityInfo, the type Robolectric uses for receivers; unlike the other
    // components it gets no label.
    shadowOf(packageManager)
        .addOrUpdateReceiver(
            ActivityInfo().apply {
                this.packageName = packageName
                this.name = name
                applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            }
        )
    // One filter for the action, keyed by the receiver's component name.
    shadowOf(packageManager).addIntentFilterForReceiver(ComponentName(packageName, name), IntentFilter(action))
}
