/*
 * Turns the two callback-driven steps of running a live wallpaper into suspending calls that each
 * resume once. bindWallpaperService binds the service and yields the connection together with the
 * service; the connection is returned so the caller can unbind it. attachEngine then takes that
 * service and returns the engine. The object keeps no state of its own.
 */
package com.android.wallpaper.util.wallpaperconnection

import android.app.WallpaperColors
import android.app.WallpaperInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.service.wallpaper.IWallpaperConnection
import android.service.wallpaper.IWallpaperEngine
import android.service.wallpaper.IWallpaperService
import android.service.wallpaper.WallpaperService
import android.view.WindowManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Binds live wallpaper services and attaches their engines. */
object LiveWallpaperServiceBinder {

    /** Binds the wallpaper service [component]; null when it cannot be bound. */
    suspend fun bindWallpaperService(
        context: Context,
        component: ComponentName,
    ): Pair<WallpaperServiceConnection, IWallpaperService>? = suspendCancellableCoroutine { c ->
        val serviceConnection =
            WallpaperServiceConnection(
                object : WallpaperServiceConnection.WallpaperServiceConnectionListener {
                    override fun onWallpaperServiceConnected(
                        connection: WallpaperServiceConnection,
                        wallpaperService: IWallpaperService,
                    ) {
                        // The isActive check ignores a second connect callback, or one that
                        // arrives after cancellation, since resuming a continuation twice throws.
                        if (c.isActive) c.resume(connection to wallpaperService)
                    }
                }
            )
        val bound =
            context.bindService(
                Intent(WallpaperService.SERVICE_INTERFACE).setComponent(component),
                serviceConnection,
                Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT,
            )
        // When bindService returns false no connect callback comes, so the call resumes with null
        // at once rather than waiting forever.
        if (!bound) c.resume(null)
        // If the caller cancels while waiting, the binding made above is released.
        c.invokeOnCancellation { context.unbindService(serviceConnection) }
    }

    /**
     * Attaches a new preview engine of [service] to the window of [windowToken], showing the
     * wallpaper for the screens of [which] (WallpaperManager flags), and returns it once attached.
     * [onColors] receives each colors the engine computes.
     */
    suspend fun attachEngine(
        service: IWallpaperService,
        windowToken: IBinder,
        size: Point,
        displayId: Int,
        which: Int,
        info: WallpaperInfo,
        onColors: (WallpaperColors?) -> Unit,
    ): IWallpaperEngine = suspendCancellableCoroutine { c ->
        val connection =
            object : IWallpaperConnection.Stub() {
                override fun attachEngine(engine: IWallpaperEngine, displayId: Int) {
                    // Only the first attach resumes the caller; any later one is ignored.
                    if (c.isActive) c.resume(engine)
                }

                // Shown events and local-area colour changes are not needed here and are dropped.
                override fun engineShown(engine: IWallpaperEngine) {}

                override fun setWallpaper(name: String?): ParcelFileDescriptor? = null

                // This can run many times over the engine's life, and every call reaches onColors.
                override fun onWallpaperColorsChanged(colors: WallpaperColors?, displayId: Int) =
                    onColors(colors)

                override fun onLocalWallpaperColorsChanged(
                    area: android.graphics.RectF?,
                    colors: WallpaperColors?,
                    displayId: Int,
                ) {}
            }
        // attach returns before the engine exists; the engine arrives later through the
        // connection's attachEngine, which resumes this coroutine. Rect() passes empty padding.
        service.attach(
            connection,
            windowToken,
            WindowManager.LayoutParams.TYPE_APPLICATION_MEDIA,
            /* isPreview= */ true,
            size.x,
            size.y,
            Rect(),
            displayId,
            which,
            info,
        )
    }
}
