/*
 * Stand-in for the wallpaper service of a live or creative wallpaper app, which the picker's
 * connectors bind to and attach engines of. Each engine draws the wallpaper's picture, a colour of
 * its component, for the screens it is given, tracks its visibility, size and screens, and reports
 * the picture's colors to its connection; detaching or destroying ends it.
 */
package standin

import android.app.Service
import android.app.WallpaperColors
import android.app.WallpaperInfo
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.IBinder
import android.service.wallpaper.IWallpaperConnection
import android.service.wallpaper.IWallpaperEngine
import android.service.wallpaper.IWallpaperService
import android.view.MotionEvent

class LiveWallpaperService : Service() {
    /** The engines attached now, by window. */
    val engines = mutableMapOf<IBinder, Engine>()

    override fun onBind(intent: Intent): IBinder =
        object : IWallpaperService.Stub() {
            override fun attach(
                connection: IWallpaperConnection,
                windowToken: IBinder,
                windowType: Int,
                isPreview: Boolean,
                reqWidth: Int,
                reqHeight: Int,
                padding: Rect?,
                displayId: Int,
                which: Int,
                info: WallpaperInfo,
            ) {
                val engine = Engine(connection, displayId, which, colorOf(info))
                engines[windowToken] = engine
                connection.attachEngine(engine, displayId)
                engine.requestWallpaperColors()
                connection.engineShown(engine)
            }

            override fun detach(windowToken: IBinder) {
                engines.remove(windowToken)?.destroy()
            }
        }

    class Engine(
        private val connection: IWallpaperConnection,
        private val displayId: Int,
        var which: Int,
        val color: Int,
    ) : IWallpaperEngine.Stub() {
        var visible = true
        var destroyed = false

        override fun setDesiredSize(width: Int, height: Int) {}

        override fun setDisplayPadding(padding: Rect?) {}

        override fun setVisibility(visible: Boolean) {
            this.visible = visible
        }

        override fun onScreenTurningOn() {}

        override fun onScreenTurnedOn() {}

        override fun setInAmbientMode(inAmbientDisplay: Boolean, animationDuration: Long) {}

        override fun dispatchPointer(event: MotionEvent?) {}

        override fun dispatchWallpaperCommand(
            action: String?,
            x: Int,
            y: Int,
            z: Int,
            extras: Bundle?,
        ) {}

        override fun requestWallpaperColors() =
            connection.onWallpaperColorsChanged(
                WallpaperColors(Color.valueOf(color), null, null),
                displayId,
            )

        override fun destroy() {
            destroyed = true
        }

        override fun setZoomOut(scale: Float) {}

        override fun resizePreview(position: Rect?) {}

        override fun removeLocalColorsAreas(regions: List<RectF>?) {}

        override fun addLocalColorsAreas(regions: List<RectF>?) {}

        override fun mirrorSurfaceControl() = null

        override fun applyDimming(dimAmount: Float) {}

        override fun setWallpaperFlags(which: Int) {
            this.which = which
        }
    }

    companion object {
        /** The colour of the wallpaper's picture: a hue of its component. */
        fun colorOf(info: WallpaperInfo): Int =
            Color.HSVToColor(
                floatArrayOf(Math.floorMod(info.component.hashCode(), 360).toFloat(), 0.7f, 0.8f)
            )
    }
}
