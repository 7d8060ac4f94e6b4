/*
 * The screen preview that the launcher and SystemUI stand-ins render for the picker's
 * `get_preview` call: a surface showing a plain placeholder of the screen (one solid colour) at
 * the size the picker asks for, and a callback message whose messenger releases the surface when
 * the picker sends it back. The surface is made on the main thread, as a view root needs a looper.
 */
package standin

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.view.SurfaceControlViewHost
import android.view.View
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

object WorkspacePreview {
    /** The preview asked for by [request] (host token, display id, width, height), or null. */
    fun render(context: Context, request: Bundle, color: Int): Bundle? {
        val task = FutureTask {
            val display =
                context.getSystemService(DisplayManager::class.java)!!.getDisplay(request.getInt("display_id"))
            val host = SurfaceControlViewHost(context, display, request.getBinder("host_token"))
            host.setView(View(context).apply { setBackgroundColor(color) }, request.getInt("width"), request.getInt("height"))
            val messenger = Messenger(Handler(Looper.getMainLooper()) { host.release(); true })
            Bundle().apply {
                putParcelable("surface_package", host.surfacePackage)
                putParcelable("callback", Message.obtain().apply { replyTo = messenger })
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) task.run()
        else Handler(Looper.getMainLooper()).post(task)
        return try {
            task.get(5, TimeUnit.SECONDS)
        } catch (e: java.util.concurrent.TimeoutException) {
            null
        }
    }
}
