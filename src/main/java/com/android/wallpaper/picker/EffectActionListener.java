/*
 * Reacts to the host fragment's cinematic effect work: results from the effects service, taps on
 * the sheet's download button, and the live preview engine appearing. onEffectFinished separates
 * in-progress statuses, which refresh the sheet and return early, from final ones. Final statuses
 * stop the generation timeout and hide the progress bar, then report success, a download outcome
 * or a failure back to the fragment. onEffectDownloadClick starts a foreground download only when
 * the Wi-Fi checks pass, and onEngineShown ends the loading animation. All state is read and
 * written on the owning fragment.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.wallpaper.effects.Effect;
import com.android.wallpaper.effects.EffectsController;
import com.android.wallpaper.picker.viewmodel.CinematicViewModel;
import com.android.wallpaper.util.WallpaperConnection;
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperEffectsView2;
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperEffectsView2.Status;
import com.google.android.apps.wallpaper.effects.CinematicEffectsController;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Listener for listening to service feedback. */
public final class EffectActionListener
        implements EffectsController.EffectsServiceListener,
                WallpaperEffectsView2.EffectDownloadClickListener,
                WallpaperConnection.WallpaperConnectionListener {
    private final ImageEffectPreviewFragment owner;

    public EffectActionListener(ImageEffectPreviewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onEffectFinished(
            CinematicEffectsController.Effect effect,
            Bundle bundle,
            int effectGenerationStatus,
            int effectGenerationErrorCode,
            String message) {
        ImageEffectPreviewFragment fragment = this.owner;
        // The set button is shown before any branching, so it is visible even for statuses that
        // return early.
        fragment.mSetWallpaperButton.setVisibility(View.VISIBLE);
        // Statuses 16, 256 and 2048 only update the sheet (16 leaves it as is) and show the effect
        // button, and 32 does nothing more. None of these four remove the timeout posted when
        // generation started.
        if (effectGenerationStatus == 16) {
            fragment.showWallpaperEffectButton();
            return;
        }
        if (effectGenerationStatus == 32) {
            return;
        }
        if (effectGenerationStatus == 256) {
            fragment.mWallpaperEffectsContent.updateSheetStatus(
                    Status.SHOW_DOWNLOAD_BUTTON, effectGenerationStatus, null);
            fragment.showWallpaperEffectButton();
            return;
        }
        if (effectGenerationStatus == 2048) {
            fragment.mWallpaperEffectsContent.updateSheetStatus(
                    Status.DOWNLOADING, effectGenerationStatus, null);
            fragment.showWallpaperEffectButton();
            return;
        }
        // Each remaining status is final. The set button is re-enabled and the pending timeout
        // from FragmentCallback is dropped, so FragmentRunnable kind 1 cannot report a failure
        // afterwards.
        fragment.mSetWallpaperButton.setEnabled(true);
        fragment.mTimeOutHandler.removeCallbacksAndMessages(null);
        fragment.mProgressBar.setVisibility(View.GONE);
        switch (effectGenerationStatus) {
            case 0:
                // Intentional fall-through
            case 128:
                // The duration is measured from mStartGeneratingTime, which is set when the effect
                // switch turned on. For example, a start at 1000 ms and a finish at 4500 ms logs
                // 3500.
                fragment.mUserEventLogger.logEffectApply(
                        /* category= */ "3d",
                        1,
                        System.currentTimeMillis() - fragment.mStartGeneratingTime,
                        effectGenerationErrorCode);
                fragment.onImageEffectSuccess(bundle, effectGenerationStatus);
                return;
            // Status 64 takes the same success path as 0 and 128 but logs nothing.
            case 64:
                fragment.onImageEffectSuccess(bundle, effectGenerationStatus);
                return;
            case 512:
                fragment.mUserEventLogger.logEffectForegroundDownload(
                        1,
                        System.currentTimeMillis() - fragment.mStartDownloadTime,
                        /* category= */ "3d");
                // Download succeeded: its duration is logged from mStartDownloadTime and the sheet
                // returns to idle so the switch can be used.
                fragment.mWallpaperEffectsContent.updateSheetStatus(
                        Status.IDLE, effectGenerationStatus, null);

                BottomSheetBehavior floatingSheetBehavior =
                        fragment.mFloatingSheet.floatingSheetBehavior;
                // Reopens the sheet if it was hidden, so the user sees the idle switch once the
                // download is done.
                if (floatingSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    floatingSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                return;
            case 1024:
                fragment.mUserEventLogger.logEffectForegroundDownload(
                        2,
                        System.currentTimeMillis() - fragment.mStartDownloadTime,
                        /* category= */ "3d");

                fragment.mWallpaperEffectsContent.updateSheetStatus(
                        Status.SHOW_DOWNLOAD_BUTTON, effectGenerationStatus, null);
                // The download failed: the sheet offers the download button again and the
                // service's message is shown as a long toast.
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                return;
            default:
                break;
        }
        // Every status not matched above, including unknown values, is handled as a failure with
        // the service's message and error code.
        fragment.onImageEffectFailed(message, effectGenerationStatus, effectGenerationErrorCode);
    }

    @Override
    public void onEffectDownloadClick() {
        ImageEffectPreviewFragment fragment = this.owner;
        WifiManager wifiManager =
                (WifiManager) fragment.getContext().getSystemService(Context.WIFI_SERVICE);
        // Check wifi available before user starting to download.
        if (!wifiManager.isWifiEnabled()) {
            fragment.showCheckDownloadDialog();
            return;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) fragment.getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connection and network info are read only after Wi-Fi is known to be enabled.
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        NetworkInfo wifiNetworkInfo =
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // If there is a Wi-Fi network but the strength as 0-no bars, or no Internet connection,
        // it should show the check dialog directly.
        if (wifiManager.calculateSignalLevel(connectionInfo.getRssi()) <= 0
                || !wifiNetworkInfo.isConnectedOrConnecting()) {
            fragment.showCheckDownloadDialog();
            return;
        }
        // The download starts only when both the controller and the effect loaded by
        // FragmentRunnable kind 2 exist. Either way, the sheet moves to DOWNLOADING and
        // mStartDownloadTime is recorded for the 512 and 1024 branches to subtract.
        CinematicViewModel cinematicViewModel = fragment.mCinematicViewModel;
        CinematicEffectsController effectsController = cinematicViewModel.mEffectsController;
        if (effectsController != null) {
            Effect wallpaperEffect = cinematicViewModel.mWallpaperEffect;
            if (wallpaperEffect != null) {
                effectsController.startForegroundDownload(wallpaperEffect);
            }
        }
        fragment.mWallpaperEffectsContent.updateSheetStatus(Status.DOWNLOADING, null, null);
        fragment.mStartDownloadTime = System.currentTimeMillis();
        fragment.mUserEventLogger.logEffectForegroundDownload(
                5,
                /* duration= */ 0L,
                /* category= */ "3d");
    }

    @Override
    public void onEngineShown() {
        // This listener is passed to each WallpaperConnection that PayloadRunnable builds. The
        // reveal plays only on the loading animation path; the other path uses the progress bar
        // and blur fade instead.
        if (owner.mIsLoadingAnimationEnabled) {
            if (owner.mLoadingAnimation != null) {
                owner.mLoadingAnimation.playRevealAnimation();
            }
        }
    }
}
