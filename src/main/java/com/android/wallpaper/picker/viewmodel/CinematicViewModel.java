package com.android.wallpaper.picker.viewmodel;

import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.android.wallpaper.effects.Effect;
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperEffectsView2;
import com.google.android.apps.wallpaper.effects.CinematicEffectsController;

public class CinematicViewModel extends ViewModel {
    /** Status of the wallpaper effects generating progress */
    public WallpaperEffectsView2.Status mWallpaperEffectsStatus = WallpaperEffectsView2.Status.IDLE;
    /** Message string for each status */
    public String mMessage = null;
    /** Cinematic wallpaper generating error code */
    public Integer mResultCode = null;
    /** Flag to avoid shows a duplicated downloading toast to users */
    public boolean mHasShowDownloadingToast = false;
    /** Effect setting title. */
    public String mTitle = null;

    public CinematicEffectsController mEffectsController;

    // Cinematic effect of the wallpaper.
    public Effect mWallpaperEffect;

    @Override
    public final void onCleared() {
        // The interrupt is sent only when an effect exists, and before the connections below are
        // finished and the service unbound.
        if (mEffectsController != null && mWallpaperEffect != null) {
            mEffectsController.interruptGenerate(mWallpaperEffect);
        }
        if (mEffectsController != null) {
            mEffectsController.finishOngoingServiceConnections(-16);
            mEffectsController.unbindClientMessenger();
            // Unbinding only while bound, then clearing the flag, keeps a repeated call from
            // unbinding an already released connection.
            if (mEffectsController.mBound) {
                mEffectsController.mContext.unbindService(mEffectsController.mEffectsServiceConnection);
                mEffectsController.mBound = false;
            }
            // Clearing the service makes reconnectWallpaper skip sending afterwards.
            mEffectsController.mService = null;
        }
    }

    public final void reconnectWallpaper() {
        // mEffectsController must be non-null here; when unbound or without a service this does
        // nothing.
        if (mEffectsController.mBound && mEffectsController.mService != null) {
            // Asks the effects service to reconnect, replying to the controller's messenger.
            try {
                Message message = Message.obtain(null, 5);
                message.replyTo = mEffectsController.mMessenger;
                mEffectsController.mService.send(message);
            } catch (RemoteException e) {
                Log.e("CinematicEffectsController", "Interrupt generate failed:" + e);
            }
        }
    }
}
