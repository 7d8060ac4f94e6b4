/*
 * Keeps one attached engine per wallpaper unique id and window token, in a map guarded by a mutex.
 * connect reuses a stored engine, or binds the service, attaches a preview engine and stores it.
 * disconnectAll destroys and unbinds everything, and startPreview runs both in that order from an
 * activity's lifecycle scope. The colors flow lives in the companion object, so every instance,
 * subclasses included, writes and exposes the same value.
 */
package com.android.wallpaper.util.wallpaperconnection

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.Point
import android.os.IBinder
import android.service.wallpaper.IWallpaperEngine
import android.service.wallpaper.IWallpaperService
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.wallpaper.picker.customization.shared.model.WallpaperColorsModel
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.google.android.apps.wallpaper.effects.CinematicEffectsController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Connects live wallpapers' engines to preview windows, one engine per wallpaper and window, and
 * publishes the colors the engines compute.
 */
open class LiveWallpaperConnectionUtils {
    lateinit var context: android.content.Context
    lateinit var effectsController: CinematicEffectsController
    lateinit var bgDispatcher: CoroutineDispatcher
    lateinit var connectionMap: MutableMap<Pair<String, IBinder>, Connection>
    /**
     * Held for the whole of connect and disconnectAll, so a lookup and the later insert cannot
     * interleave with another connect or a teardown.
     */
    lateinit var mutex: Mutex

    /** A wallpaper's engine attached to a window. */
    class Connection(
        val serviceConnection: WallpaperServiceConnection,
        val service: IWallpaperService,
        val engine: IWallpaperEngine,
        val windowToken: IBinder,
    )

    /**
     * Attaches [wallpaper]'s engine to the window of [windowToken], as the preview of the screens
     * of [which] (WallpaperManager flags). Returns null when the service cannot be bound.
     */
    suspend fun connect(
        wallpaper: LiveWallpaperModel,
        windowToken: IBinder,
        displayId: Int,
        size: Point,
        which: Int,
    ): IWallpaperEngine? =
        mutex.withLock {
            /**
             * The same wallpaper in two windows gets two connections; a repeat call for the same
             * pair returns the stored engine without binding again.
             */
            val key = wallpaper.commonWallpaperData.id.uniqueId to windowToken
            connectionMap[key]?.let {
                return it.engine
            }
            val info = wallpaper.liveWallpaperData.systemWallpaperInfo
            /**
             * When the service cannot be bound, connect returns null and stores nothing.
             */
            val (serviceConnection, service) =
                LiveWallpaperServiceBinder.bindWallpaperService(context, info.component)
                    ?: return null
            val engine =
                try {
                    withContext(bgDispatcher) {
                        LiveWallpaperServiceBinder.attachEngine(
                            service, windowToken, size, displayId, which, info
                        ) {
                            // Every connected engine writes to the one shared flow, so it holds
                            // the colors reported last by any of them.
                            _colors.value = WallpaperColorsModel.Loaded(it)
                        }
                    }
                } catch (e: Throwable) {
                    // Unbinds before rethrowing, so a failed attach, cancellation included, leaves
                    // no binding and no map entry.
                    context.unbindService(serviceConnection)
                    throw e
                }
            connectionMap[key] = Connection(serviceConnection, service, engine, windowToken)
            engine
        }

    /** Destroys every engine and unbinds its service. */
    suspend fun disconnectAll() {
        mutex.withLock {
            connectionMap.values.forEach {
                // Engine calls run on the background dispatcher; the unbind runs in the caller's
                // context.
                withContext(bgDispatcher) {
                    it.engine.destroy()
                    it.service.detach(it.windowToken)
                }
                context.unbindService(it.serviceConnection)
            }
            connectionMap.clear()
            // Colors go back to Loading, since no engine remains to report them.
            _colors.value = WallpaperColorsModel.Loading
        }
    }

    /** Restarts the preview in [activity]'s window with [wallpaper], when it is a live one. */
    fun startPreview(activity: Activity, wallpaper: WallpaperModel?) {
        if (wallpaper !is LiveWallpaperModel) return
        val window = activity.window.decorView
        (activity as LifecycleOwner).lifecycleScope.launch {
            // Tears down every stored engine, in all windows, before connecting.
            disconnectAll()
            // The launch ends after the teardown when the window has no token yet. Otherwise the
            // engine previews both home and lock screens at the window's size.
            connect(
                wallpaper,
                window.windowToken ?: return@launch,
                window.display.displayId,
                Point(window.width, window.height),
                WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK,
            )
        }
    }

    companion object {
        private val _colors = MutableStateFlow<WallpaperColorsModel>(WallpaperColorsModel.Loading)
        /** The colors of the live wallpaper last connected. */
        val colors: StateFlow<WallpaperColorsModel> = _colors.asStateFlow()
    }
}
