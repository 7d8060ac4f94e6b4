/*
 * Adapts a platform service connection for wallpaper services. When the binding connects, the raw
 * binder is wrapped as an IWallpaperService and handed, with this connection, to the listener.
 * Disconnection is ignored, so the listener never learns that the service went away.
 */
package com.android.wallpaper.util.wallpaperconnection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.service.wallpaper.IWallpaperService

/** A binding to a wallpaper service; hands the service to [listener] once connected. */
class WallpaperServiceConnection(private val listener: WallpaperServiceConnectionListener) :
    ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        listener.onWallpaperServiceConnected(this, IWallpaperService.Stub.asInterface(service))
    }

    override fun onServiceDisconnected(name: ComponentName?) {}

    interface WallpaperServiceConnectionListener {
        fun onWallpaperServiceConnected(
            connection: WallpaperServiceConnection,
            wallpaperService: IWallpaperService,
        )
    }
}
