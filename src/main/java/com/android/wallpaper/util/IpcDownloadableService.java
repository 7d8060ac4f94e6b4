/*
 * Binds a wallpaper app's download service and talks to it over Messenger IPC, turning the
 * service's replies into changes of the preview's download state. The constructor starts the bind.
 * Once connected, the connection callback stores the remote Messenger and marks the downloader
 * ready; on disconnect it clears the Messenger and marks it not ready. sendDownloadMessage sends a
 * request code with replyTo set to the local receiver Messenger, so replies arrive on the main
 * looper in IpcReceiver. IpcReceiver can launch an intent sender, show a cancel-confirmation
 * dialog, report success, reset the state to ready-to-download or finish the activity. Requests
 * made while no service is connected are dropped with a warning.
 */
package com.android.wallpaper.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.android.wallpaper.picker.preview.data.repository.DownloadWallpaperListener;
import com.android.wallpaper.picker.preview.shared.model.DownloadStatus;
import com.android.wallpaper.picker.preview.shared.model.DownloadableWallpaperModel;
import com.android.wallpaper.picker.preview.ui.WallpaperPreviewActivity;
import com.google.android.apps.wallpaper.R;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class IpcDownloadableService {
    /** The action of a wallpaper app's download service. */
    public static final String ACTION_DOWNLOAD_LIVE_WALLPAPER =
            "com.google.pixel.livewallpaper.action.DOWNLOAD_LIVE_WALLPAPER";
    /** Codes sent to the service: download the wallpaper, or stop its download. */
    public static final int MSG_DOWNLOAD = 1;
    public static final int MSG_CANCEL_DOWNLOAD = 2;

    /**
     * Preview activity that binds the service and serves as the context for the cancel dialog.
     */
    public WallpaperPreviewActivity context;
    /**
     * Runs the intent senders that the service passes back with message code 7.
     */
    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;
    /**
     * Local Messenger set as replyTo on every outgoing message; its handler runs IpcReceiver on
     * the main looper.
     */
    public Messenger ipcReceiver;
    public DownloadableService listener;
    /**
     * Remote Messenger, non-null only between onServiceConnected and onServiceDisconnected;
     * sendDownloadMessage drops messages while it is null.
     */
    public Messenger service;
    public ServiceConnection serviceConnection;

    /**
     * Binds the download service of the wallpaper's app, naming the wallpaper to download; the
     * downloader is ready while the service is connected.
     */
    public IpcDownloadableService(WallpaperPreviewActivity context,
            ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher,
            DownloadableService listener) {
        this.context = context;
        this.intentSenderLauncher = intentSenderLauncher;
        this.listener = listener;
        // The receiver gets its back-reference before it is wrapped, because every case in
        // handleMessage dereferences service.
        IpcReceiver receiver = new IpcReceiver();
        receiver.service = this;
        // The main looper makes replies that show dialogs, set state flows or finish the activity
        // run on the UI thread.
        ipcReceiver = new Messenger(new Handler(Looper.getMainLooper(), receiver));
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = new Messenger(binder);
                listener.downloader.get_isDownloaderReady().setValue(true);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                listener.downloader.get_isDownloaderReady().setValue(false);
            }
        };
        // The bind intent targets the wallpaper's own package and names its component; a null
        // systemWallpaperInfo would throw here.
        WallpaperInfo info = listener.downloadableWallpaperData.systemWallpaperInfo;
        Intent intent = new Intent(ACTION_DOWNLOAD_LIVE_WALLPAPER)
                .setPackage(info.getPackageName())
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, info.getComponent());
        // The boolean result is ignored, so if nothing answers the action, onServiceConnected
        // never runs and this code never marks the downloader ready.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Obtains a pooled Message carrying only the code in what, with both int args 0, and sets
     * replyTo so the service can answer through ipcReceiver.
     */
    public final void sendDownloadMessage(int what) {
        if (this.service == null) {
            Log.w("IpcDownloadableService", "Download service is not connected.");
            return;
        }
        Message message = Message.obtain(null, what, 0, 0);
        message.replyTo = ipcReceiver;
        try {
            // Reads the field into a local and checks it again, so send is only called on a
            // non-null reference even if the field changes after the first check.
            Messenger service = this.service;
            if (service != null) {
                service.send(message);
            }
        } catch (RemoteException e) {
            Log.e("IpcDownloadableService", "Fail to send download message: " + what, e);
        }
    }

    /**
     * Returning true marks a message handled; returning false for an unknown code lets the
     * wrapping Handler fall back to its own handleMessage.
     */
    public static final class IpcReceiver implements Handler.Callback {
      /**
       * Must be set before any message arrives, or every case throws.
       */
      public IpcDownloadableService service;

      @Override
      public final boolean handleMessage(Message msg) {
        switch (msg.what) {
          case 7: {
            // Launch the intent sender supplied by the remote service.
            // msg.obj must be an Intent here, or the cast throws. Missing flag extras default to 0,
            // and a mask of 0 changes no intent flags.
            Intent intent = (Intent) msg.obj;
            IntentSender sender = intent.getParcelableExtra("com.google.pixel.livewallpaper.sender", IntentSender.class);
            Intent fillInIntent = intent.getParcelableExtra("com.google.pixel.livewallpaper.fill_in", Intent.class);
            int flagsMask = intent.getIntExtra("com.google.pixel.livewallpaper.flags_mask", 0);
            int flagsValues = intent.getIntExtra("com.google.pixel.livewallpaper.flags_value", 0);
            // setFlags takes the values first and the mask second, matching the extras read above.
            IntentSenderRequest request = new IntentSenderRequest.Builder(sender).setFillInIntent(fillInIntent).setFlags(flagsValues, flagsMask).build();
            service.intentSenderLauncher.launch(request);
            return true;
          }

          // The positive button sends MSG_CANCEL_DOWNLOAD back to the service; the negative button
          // has no listener and only dismisses the dialog.
          case 5: {
            AlertDialog.Builder builder = new AlertDialog.Builder(service.context, R.style.LightDialogTheme)
                .setTitle(R.string.leave_download_title).setMessage(R.string.leave_download_confirmation);
            builder.setPositiveButton(R.string.cancel_download_wallpaper,
                    (dialog, which) -> service.sendDownloadMessage(MSG_CANCEL_DOWNLOAD))
                .setNegativeButton(android.R.string.cancel, null).create().show();
            return true;
          }

          // Hands the common wallpaper data and the downloadable wallpaper data to the
          // downloader's success handler.
          case 1: {
            DownloadableService listener = service.listener;
            listener.downloader.onLiveWallpaperDownloadSuccess(listener.wallpaperData.getCommonWallpaperData(),
                listener.downloadableWallpaperData);
            return true;
          }

          // Acknowledged with no action; returning true keeps it out of the default branch.
          case 2:
            return true;

          case 4:
          case 3: {
            // Reset the download state so the wallpaper can be downloaded again.
            DownloadWallpaperListener downloadListener = service.listener.downloader.getLiveWallpaperDownloadListener();
            // With no download listener nothing is reset, but the message still counts as handled.
            if (downloadListener != null) {
              MutableStateFlow<DownloadableWallpaperModel> downloadableWallpaperModel = downloadListener.getRepository()._downloadableWallpaperModel;
              DownloadableWallpaperModel model = new DownloadableWallpaperModel(DownloadStatus.READY_TO_DOWNLOAD, null);
              downloadableWallpaperModel.setValue(model);
            }
            return true;
          }

          // Finishes the downloader's activity if one is set; a null activity is skipped.
          case 6: {
            Activity activity = service.listener.downloader.activity;
            if (activity != null) {
              activity.finish();
            }
            return true;
          }

          default:
            return false;
        }
      }
    }
}
