/*
 * Supplies the application and helpers that the rotation tests share. RotationTestApp fills the
 * generated singleton component by hand in onCreate. It builds one memoized preferences provider
 * and one memoized display utility provider, and hands each to both the component and the injector
 * stored in InjectorProvider.sInjector, so either path yields the same objects. The helpers around
 * it start a local backdrop server the app is pointed at, draw its images, build job parameters,
 * and make setting a bitmap return a wallpaper id.
 */
package com.google.android.apps.wallpaper.backdrop

import android.app.Application
import android.app.WallpaperManager
import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.PersistableBundle
import com.android.wallpaper.module.DefaultCreativeHelper
import com.android.wallpaper.module.DefaultWallpaperRefresher_Factory
import com.android.wallpaper.module.DefaultWallpaperStatusChecker_Factory
import com.android.wallpaper.module.InjectorProvider
import com.android.wallpaper.module.WallpaperPickerGoogleInjector_Factory
import com.android.wallpaper.config.Flags
import com.android.wallpaper.network.WallpaperRequester_Factory
import com.android.wallpaper.picker.broadcast.BroadcastDispatcher_Factory
import com.android.wallpaper.util.DisplayUtils_Factory
import com.android.wallpaper.util.DisplaysProviderImpl_Factory
import com.google.android.apps.wallpaper.category.client.LegacyWallpaperClientImpl_Factory
import com.google.android.apps.wallpaper.category.contextFactory
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences_Factory
import com.google.android.apps.wallpaper.module.GoogleExtendedEffectsHelper_Factory
import com.google.android.apps.wallpaper.module.GooglePartnerProvider_Factory
import com.google.android.apps.wallpaper.module.RecentWallpaperManagerGoogle_Factory
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import java.io.ByteArrayOutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowWallpaperManager
import standin.BackdropServer

/**
 * The application of the rotation tests. It joins the rotation's objects as the app's component
 * does: the preferences, the injector and the flags.
 */
class RotationTestApp : Application(), GeneratedComponentManager<Any> {
    /**
     * Created with no providers; onCreate sets the few these tests need, so the preferences getter
     * works only once onCreate has run.
     */
    private val component = SingletonCImpl()

    /**
     * Looks the provider up on each read; since it is the DoubleCheck set in onCreate, every read
     * returns the same preferences object.
     */
    val preferences: DefaultGoogleWallpaperPreferences
        get() = component.defaultGoogleWallpaperPreferencesProvider.get() as DefaultGoogleWallpaperPreferences

    /**
     * Lets code that asks the application for its generated component reach this hand-filled one.
     */
    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        // One context factory over this application serves every factory below.
        val context = contextFactory()
        // Memoized so that the preferences and the injector share one display utility object.
        val displayUtils =
            DoubleCheck.provider<Any>(
                DisplayUtils_Factory().apply {
                    appContextProvider = context
                    displaysProvider = DisplaysProviderImpl_Factory().apply { appContextProvider = context }
                } as Provider<Any>
            )
        val preferences =
            DoubleCheck.provider<Any>(
                DefaultGoogleWallpaperPreferences_Factory().apply {
                    contextProvider = context
                    creativeHelperProvider = Provider { DefaultCreativeHelper() }
                    recentWallpapersProvider = RecentWallpaperManagerGoogle_Factory().apply { contextProvider = context }
                    displayUtilsProvider = displayUtils
                    packageStatusNotifierProvider = Provider { Any() }
                    broadcastDispatcherProvider =
                        BroadcastDispatcher_Factory().apply {
                            contextProvider = context
                            broadcastLooperProvider = Provider { Looper.getMainLooper() }
                        }
                    // Resolved against this application on each request, so in tests that install
                    // WallpaperIdsShadow it yields the shadowed manager.
                    wallpaperManagerProvider = Provider { WallpaperManager.getInstance(this@RotationTestApp) }
                    extendedEffectsHelperProvider = GoogleExtendedEffectsHelper_Factory().apply { contextProvider = context }
                }
            )
        // The preferences provider given to the component is the same DoubleCheck later given to
        // the injector as prefsProvider, so both hand out one object.
        component.provideFlagsProvider = Provider { Flags() }
        component.defaultGoogleWallpaperPreferencesProvider = preferences
        component.legacyWallpaperClientImplProvider =
            LegacyWallpaperClientImpl_Factory().apply {
                contextProvider = Provider { this@RotationTestApp }
                // Each request builds a new partner factory and takes its object, so this partner
                // is not shared.
                partnerProvider = Provider { GooglePartnerProvider_Factory().apply { ctxProvider = context }.get() as com.google.android.apps.wallpaper.module.GooglePartnerProvider }
                packageManagerProvider = Provider { packageManager }
            }
        // One provider of plain objects fills every injector slot these tests do not set up; a
        // request through one of them gets an Any, not the declared type.
        val unused = Provider { Any() }
        // A static slot, set again each time an application is created, so each test sees an
        // injector bound to its own application.
        InjectorProvider.sInjector =
            WallpaperPickerGoogleInjector_Factory().apply {
                defaultWallpaperCategoryWrapperProvider = unused
                displayUtilsProvider = displayUtils
                googleWallpaperCategoryWrapperProvider = unused
                injectedWallpaperClientProvider = unused
                injectedWallpaperInteractorProvider = unused
                keyguardQuickAffordancePickerInteractorProvider = unused
                networkStatusNotifierProvider = unused
                packageNotifierProvider = unused
                partnerProvider = unused
                prefsProvider = preferences
                requesterProvider = WallpaperRequester_Factory().apply { contextProvider = context }
                themesUserEventLoggerProvider = unused
                uiModeManagerProvider = unused
                userEventLoggerProvider = unused
                wallpaperColorsRepositoryProvider = unused
                wallpaperRefresherProvider =
                    DefaultWallpaperRefresher_Factory().apply {
                        contextProvider = context
                        wallpaperPreferencesProvider = preferences
                    }
                wallpaperStatusCheckerProvider = DefaultWallpaperStatusChecker_Factory().apply { contextProvider = context }
            }.get() as com.android.wallpaper.module.Injector
    }
}

/** A backdrop server holding collection "earth" with images 11, 12 and 13, which the app is pointed at. */
fun startBackdropServer(): BackdropServer =
    BackdropServer.start().apply {
        // One collection with three solid-colour images, so each id decodes to a distinct bitmap.
        addCollection("earth", "Earth")
        listOf(11L to Color.RED, 12L to Color.GREEN, 13L to Color.BLUE).forEach { (id, color) ->
            addImage("earth", id, png(color), "https://example.com/$id", "Photo $id")
        }
        // The app is pointed at the server only after the collection and images exist, so no
        // request can see an empty server.
        ShadowBuild.setType("userdebug")
        ShadowSystemProperties.override("persist.wallpaper.debug.backdrop_base_endpoint", baseUrl())
    }

/**
 * Encodes a 60×40 bitmap of one colour as lossless PNG; PNG ignores the quality value of 100.
 */
fun png(color: Int): ByteArray =
    ByteArrayOutputStream().also {
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

/** The parameters the job scheduler hands a job of the id. */
fun jobParameters(jobId: Int) =
    JobParameters(null, null, jobId, PersistableBundle(), null, null, 0, false, false, false, null, null, null)

/**
 * Robolectric's WallpaperManager, returning from setBitmap the id of the wallpaper set, as the
 * platform does, or 0 while [setsFail].
 */
@Implements(WallpaperManager::class)
class WallpaperIdsShadow : ShadowWallpaperManager() {
    // While setsFail is true it returns 0 without calling the superclass, so nothing is set.
    // Otherwise the superclass sets the bitmap. A nonzero result is then replaced by Robolectric's
    // stored id for FLAG_SYSTEM if which includes that flag, and for which itself if it does not.
    // For example, which = FLAG_SYSTEM or FLAG_LOCK, which is 3, returns the system id.
    @Implementation
    override fun setBitmap(fullImage: Bitmap, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int =
        if (setsFail || super.setBitmap(fullImage, visibleCropHint, allowBackup, which) == 0) 0
        else getWallpaperId(if (which and WallpaperManager.FLAG_SYSTEM != 0) WallpaperManager.FLAG_SYSTEM else which)

    companion object {
        // Static, so it stays in force across tests in the same process until it is set back to
        // false.
        @JvmStatic var setsFail = false
    }
}
