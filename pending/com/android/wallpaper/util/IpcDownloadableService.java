package com.android.wallpaper.util;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.activity.result.ActivityResultRegistry$register$2;

import com.android.wallpaper.picker.preview.data.util.GoogleLiveWallpaperDownloader$initiateDownloadableService$1;
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity;

/**
 * Talks to the download service over a Messenger. Replies arrive through ipcReceiver.
 */
public final class IpcDownloadableService {
    public WallpaperPreviewActivity context;
    public ActivityResultRegistry$register$2 intentSenderLauncher;
    public Messenger ipcReceiver;
    public GoogleLiveWallpaperDownloader$initiateDownloadableService$1 listener;
    public Messenger service;
    public IpcDownloadableService$1 serviceConnection;

    /**
     * `what` is the code sent to the service, and arg1 and arg2 are always 0.
     */
    public final void sendDownloadMessage(int what) {
        // Before the service is connected, the message is dropped with a warning, not queued.
        if (this.service == null) {
            Log.w("IpcDownloadableService", "Download service is not connected.");
            return;
        }
        Message message = Message.obtain(null, what, 0, 0);
        message.replyTo = ipcReceiver;
        try {
            // Reads the field once so the null check and the send use the same reference.
            Messenger service = this.service;
            if (service != null) {
                service.send(message);
            }
        } catch (RemoteException e) {
            // A RemoteException is only logged, so the caller cannot tell that the send failed.
            Log.e("IpcDownloadableService", "Fail to send download message: " + what, e);
        }
    }
}
