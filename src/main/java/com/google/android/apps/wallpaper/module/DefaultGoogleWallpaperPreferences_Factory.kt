/*
 * Builds the Google wallpaper preferences object for injection. Its fields come from the injected
 * providers and from two private shared-preferences files, and only the backed-up file tells the
 * backup service about changes. get() then launches two collectors on the object's own IO scope.
 * One hands each wallpaper-changed broadcast to WallpaperChangedCollector, and the other runs
 * UpdateRecentsForContentHandlingCall when a package is added, changed or replaced. Each get()
 * call makes a new object with its own scope, listener and pair of collectors.
 */
package com.google.android.apps.wallpaper.module

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.app.backup.BackupManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import com.android.wallpaper.module.DefaultCreativeHelper
import com.android.wallpaper.picker.broadcast.BroadcastDispatcher
import com.android.wallpaper.util.DisplayUtils
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Each get() builds a preferences store and starts recording, as recents, the wallpapers that the
 * system reports set.
 */
class DefaultGoogleWallpaperPreferences_Factory : Provider<Any> {
    /**
     * Every provider read in get() must be assigned first, since reading an unset lateinit
     * property throws.
     */
    lateinit var contextProvider: ApplicationContextModule_ProvideContextFactory
    lateinit var creativeHelperProvider: Provider<*>
    lateinit var recentWallpapersProvider: Provider<*>
    lateinit var displayUtilsProvider: Provider<*>
    lateinit var packageStatusNotifierProvider: Provider<*>
    lateinit var broadcastDispatcherProvider: Provider<*>
    lateinit var wallpaperManagerProvider: Provider<*>
    lateinit var extendedEffectsHelperProvider: Provider<*>

    override fun get(): Any {
        val context = contextProvider.get()
        val preferences = DefaultGoogleWallpaperPreferences()
        preferences.context = context
        preferences.sharedPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        preferences.noBackupPrefs =
            context.getSharedPreferences(NO_BACKUP_PREFS_NAME, Context.MODE_PRIVATE)
        preferences.backupManager = BackupManager(context)
        // Backed-up preferences tell the backup service when they change.
        preferences.sharedPrefsChangedListener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
                preferences.backupManager.dataChanged()
            }
        // SharedPreferences keeps only a weak reference to its listeners, so storing the listener
        // in a field of preferences keeps backup notifications working while that object lives.
        preferences.sharedPrefs.registerOnSharedPreferenceChangeListener(
            preferences.sharedPrefsChangedListener
        )
        // Providers return Any, so each cast throws ClassCastException if a provider yields
        // another type.
        preferences.displayUtils = displayUtilsProvider.get() as DisplayUtils
        preferences.extendedEffectsHelper =
            extendedEffectsHelperProvider.get() as GoogleExtendedEffectsHelper
        preferences.wallpaperManager = wallpaperManagerProvider.get() as WallpaperManager
        preferences.recentWallpapers = recentWallpapersProvider.get() as RecentWallpaperManagerGoogle
        preferences.creativeHelper = creativeHelperProvider.get() as DefaultCreativeHelper
        // CoroutineScope adds a plain Job, so an exception in one collector cancels the scope and
        // the other collector with it.
        preferences.bgScope = CoroutineScope(Dispatchers.IO)
        preferences.initializing = AtomicBoolean(false)
        preferences.updateRecentsMutex = Mutex()
        // Queried once per get(), so a creative wallpaper app installed later is not in this list.
        preferences.creativeInfos = creativeWallpaperInfos(context)

        val broadcastDispatcher = broadcastDispatcherProvider.get() as BroadcastDispatcher
        // One flag collector serves every wallpaper-changed broadcast, while a new
        // WallpaperChangedCollector is made for each broadcast.
        val flagCollector = WallpaperFlagCollector().also { it.preferences = preferences }
        preferences.bgScope.launch {
            broadcastDispatcher
                .broadcastFlow(IntentFilter(Intent.ACTION_WALLPAPER_CHANGED))
                .collect { WallpaperChangedCollector().onWallpaperChange(flagCollector) }
        }
        // An installed or updated app may change what its creative wallpapers describe.
        val packageChanges =
            IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_CHANGED)
                addAction(Intent.ACTION_PACKAGE_REPLACED)
                // Package broadcasts carry a package: data URI, and a filter with no data scheme
                // matches only intents without data, so this line lets them through.
                addDataScheme("package")
            }
        preferences.bgScope.launch {
            broadcastDispatcher.broadcastFlow(packageChanges).collect {
                // collect handles one broadcast at a time, so during a burst of package changes
                // the update calls run one after another.
                UpdateRecentsForContentHandlingCall(preferences)()
            }
        }
        return preferences
    }

    /** The services of the apps that make creative wallpapers. */
    private fun creativeWallpaperInfos(context: Context): List<WallpaperInfo> =
        context.packageManager
            .queryIntentServices(
                Intent("com.google.android.apps.wallpaper.action.WALLPAPER_CREATION"),
                PackageManager.GET_META_DATA,
            )
            .mapNotNull {
                // WallpaperInfo can throw while parsing the service's metadata; such a service is
                // logged and then dropped by mapNotNull instead of failing get().
                try {
                    WallpaperInfo(context, it)
                } catch (e: Exception) {
                    Log.w("DefaultGoogleWallpaperPreferences", "Bad creative wallpaper service", e)
                    null
                }
            }

    private companion object {
        const val PREFS_NAME = "wallpaper"
        const val NO_BACKUP_PREFS_NAME = "wallpaper-no-backup"
    }
}
