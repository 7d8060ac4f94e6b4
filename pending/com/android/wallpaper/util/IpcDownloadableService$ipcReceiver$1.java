package com.android.wallpaper.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Message;

import androidx.activity.result.IntentSenderRequest;

import com.android.wallpaper.picker.preview.data.repository.DownloadableWallpaperRepository$downloadWallpaper$1;
import com.android.wallpaper.picker.preview.data.util.GoogleLiveWallpaperDownloader$initiateDownloadableService$1;
import com.android.wallpaper.picker.preview.shared.model.DownloadStatus;
import com.android.wallpaper.picker.preview.shared.model.DownloadableWallpaperModel;
import com.google.android.apps.wallpaper.R;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Dispatches on msg.what. Known codes return true even when they do nothing, and other codes
 * return false so the Handler's own handleMessage runs.
 */
public final class IpcDownloadableService$ipcReceiver$1 implements Handler.Callback {
  public IpcDownloadableService this$0;

  @Override
  public final boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 7: {
        // Launch the intent sender supplied by the remote service.
        IpcDownloadableService service = this$0;
        // msg.obj must be an Intent here, or the cast throws. Missing flag extras default to 0,
        // and a mask of 0 changes no intent flags.
        Intent intent = (Intent) msg.obj;
        IntentSender sender = (IntentSender) intent.getExtra("com.google.pixel.livewallpaper.sender");
        Intent fillInIntent = (Intent) intent.getExtra("com.google.pixel.livewallpaper.fill_in");
        int flagsMask = intent.getIntExtra("com.google.pixel.livewallpaper.flags_mask", 0);
        int flagsValues = intent.getIntExtra("com.google.pixel.livewallpaper.flags_value", 0);
        IntentSenderRequest request = new IntentSenderRequest(sender, fillInIntent, flagsMask, flagsValues);
        service.intentSenderLauncher.launch(request);
        return true;
      }

      case 5: {
        IpcDownloadableService service = this$0;
        AlertDialog.Builder builder = new AlertDialog.Builder(service.context, R.style.LightDialogTheme)
            .setTitle(R.string.leave_download_title).setMessage(R.string.leave_download_confirmation);
        IpcDownloadableService$showLeaveDownloadConfirmDialog$alertDialog$1 confirmListener = new IpcDownloadableService$showLeaveDownloadConfirmDialog$alertDialog$1();
        confirmListener.this$0 = service;
        // Publishes the listener's back-reference before the builder and dialog can reach the
        // listener.
        VarHandle.storeStoreFence();
        builder.setPositiveButton(R.string.cancel_download_wallpaper, confirmListener)
            .setNegativeButton(android.R.string.cancel, null).create().show();
        return true;
      }

      case 1: {
        GoogleLiveWallpaperDownloader$initiateDownloadableService$1 listener = this$0.listener;
        listener.this$0.onLiveWallpaperDownloadSuccess(listener.$wallpaperData.commonWallpaperData,
            listener.$downloadableWallpaperData);
        return true;
      }

      case 2:
        // Code 2 is consumed with no action.
        return true;

      case 4:
      case 3: {
        // Reset the download state so the wallpaper can be downloaded again.
        DownloadableWallpaperRepository$downloadWallpaper$1 downloadListener = this$0.listener.this$0.liveWallpaperDownloadListener;
        // Codes 3 and 4 share this path. With no download listener registered, the message is
        // still consumed without any state change.
        if (downloadListener != null) {
          StateFlowImpl downloadableWallpaperModel = downloadListener.this$0._downloadableWallpaperModel;
          DownloadableWallpaperModel model = new DownloadableWallpaperModel(DownloadStatus.READY_TO_DOWNLOAD, null);
          // A null expected state makes this an unconditional set.
          downloadableWallpaperModel.updateState(null, model);
        }
        return true;
      }

      case 6: {
        Activity activity = this$0.listener.this$0.activity;
        // With no activity attached, the message is consumed with no effect.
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
