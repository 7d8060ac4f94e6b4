package com.android.wallpaper.util.wallpaperconnection

import android.content.Context
import android.graphics.Point
import android.os.Binder
import android.service.wallpaper.IWallpaperEngine
import android.view.Display
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel

/** Runs a live wallpaper's engine with no window, for work that needs the engine but no preview. */
class HeadlessWallpaperConnector {
    lateinit var context: Context

    /**
     * Attaches an engine of [wallpaper] for the screens of [which] (WallpaperManager flags), runs
     * [block] on it, then destroys it. Returns null when the service cannot be bound.
     */
    suspend fun <T> withEngine(
        wallpaper: LiveWallpaperModel,
        which: Int,
        block: suspend (IWallpaperEngine) -> T,
    ): T? {
        val info = wallpaper.liveWallpaperData.systemWallpaperInfo
        val (connection, service) =
            LiveWallpaperServiceBinder.bindWallpaperService(context, info.component) ?: return null
        val windowToken = Binder()
        try {
            val engine =
                LiveWallpaperServiceBinder.attachEngine(
                    service, windowToken, Point(1, 1), Display.DEFAULT_DISPLAY, which, info
                ) {}
            try {
                return block(engine)
            } finally {
                engine.destroy()
                service.detach(windowToken)
            }
        } finally {
            context.unbindService(connection)
        }
    }
}
