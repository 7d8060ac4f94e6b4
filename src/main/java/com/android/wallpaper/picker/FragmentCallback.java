/*
 * Shared callback for the host fragment, whose behavior depends on kind. When the effect switch
 * turns on, it either reconnects an existing live wallpaper or asks the effects controller to
 * generate one, then starts the loading visuals and posts a timeout runnable. When the switch
 * turns off, the static image and wallpaper info are restored. It also forwards loaded wallpaper
 * colors and handles dialog buttons. The outcome of generation arrives later through
 * EffectActionListener, not here.
 */
package com.android.wallpaper.picker;

import android.app.WallpaperColors;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.View;

import com.android.systemui.monet.ColorScheme;
import com.android.wallpaper.picker.customization.animation.view.LoadingAnimation;
import com.android.wallpaper.picker.viewmodel.CinematicViewModel;
import com.android.wallpaper.util.ResourceUtils;
import com.android.wallpaper.widget.WallpaperColorsLoader;
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperEffectsView2;
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperEffectsView2.Status;

/**
 * Callback for {@link ImageEffectPreviewFragment} handling the effect switch, loaded wallpaper
 * colors and the buttons of the download dialogs (kind 0 the exit dialog, kind 1 the check dialog).
 */
public final class FragmentCallback
        implements WallpaperEffectsView2.EffectSwitchListener, WallpaperColorsLoader.Callback,
                DialogInterface.OnClickListener {
    /**
     * The kind is read only in onClick: 0 finishes the activity, and any other value starts the
     * download.
     */
    private final int kind;
    private final ImageEffectPreviewFragment host;
    public FragmentCallback(ImageEffectPreviewFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }
    @Override
    public void onEffectSwitchChanged(boolean isChecked) {
        final ImageEffectPreviewFragment efragment = this.host;
        if (isChecked) {
            efragment.mWallpaperEffectsContent.updateSheetStatus(Status.PROCESSING, null, null);
            if (efragment.mLiveWallpaperInfo != null) {
                // The live wallpaper already exists, so only its engine is reconnected.
                efragment.mCinematicViewModel.reconnectWallpaper();
                return;
            }
            // The set button stays disabled until a final result or the timeout;
            // EffectActionListener and FragmentRunnable kind 1 re-enable it.
            efragment.mSetWallpaperButton.setEnabled(false);
            // The image's URI goes to the controller, and results return through the listener the
            // fragment attached to it in onCreate.
            efragment.mCinematicViewModel.mEffectsController.sendEffectGenerationMessage(
                    false, efragment.mWallpaper.getImageWallpaperUri());
            // This start time is subtracted when the success or failure duration is logged.
            efragment.mStartGeneratingTime = System.currentTimeMillis();

            // The effect is turned on. Shows the loading animation.
            if (efragment.mIsLoadingAnimationEnabled) {
                if (efragment.getContext() != null && efragment.mFullResImageView != null) {
                    // The animation is built on first use and reused on later toggles. It is
                    // tinted from the theme's accent color and the night-mode bits of the current
                    // configuration.
                    if (efragment.mLoadingAnimation == null) {
                        efragment.mLoadingAnimation =
                                new LoadingAnimation(
                                        efragment.mFullResImageView,
                                        LoadingAnimation.RevealType.FADE,
                                        /* parent= */ null);

                        int colorAccent =
                                ResourceUtils.getColorAttr(
                                        efragment.requireActivity(), android.R.attr.colorAccent);
                        boolean isNightMode =
                                (efragment.requireActivity().getResources().getConfiguration().uiMode
                                        & Configuration.UI_MODE_NIGHT_MASK)
                                        == Configuration.UI_MODE_NIGHT_YES;
                        efragment.mLoadingAnimation.updateColor(
                                new ColorScheme(colorAccent, isNightMode));
                    }
                    efragment.mLoadingAnimation.playLoadingAnimation();
                }
            } else {
                // Without the loading animation, the image is blurred over 500 ms instead.
                efragment.fadeImage(/* duration= */ 500, /* isFadeIn= */ false);
            }

            // After 90000 ms, FragmentRunnable kind 1 interrupts generation and reports a failure,
            // unless a final status from EffectActionListener removes this callback first.
            efragment.mTimeOutHandler.postDelayed(
                    new FragmentRunnable(efragment, 1),
                    ImageEffectPreviewFragment.CINEMATIC_PROCESSING_TIMEOUT);
            // The progress bar is the loading indicator only on the blur path; the animation path
            // shows none.
            if (!efragment.mIsLoadingAnimationEnabled) {
                efragment.mProgressBar.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Switching off restores full opacity, and if an effect had succeeded, the blur fades back
        // out over 300 ms.
        efragment.mFullResImageView.setAlpha(1f);
        if (efragment.mCinematicViewModel.mWallpaperEffectsStatus == Status.SUCCESS) {
            efragment.fadeImage(/* duration= */ 300, /* isFadeIn= */ true);
        }
        efragment.mWallpaperEffectsContent.updateSheetStatus(Status.IDLE, null, null);
        efragment.mUserEventLogger.logEffectApply(
                /* category= */ "3d",
                3,
                /* duration= */ 0L,
                /* errorCode= */ 0);
        // Drops the live preview and points mWallpaper back at the static info saved in onCreate,
        // so setWallpaper takes the static path again.
        if (efragment.mWallpaperConnection != null) {
            efragment.mWallpaperConnection.disconnect();
        }
        efragment.mIsLiveWallpaper = false;
        efragment.mWallpaper = efragment.mStaticWallpaperInfo;
    }

    @Override
    public void onLoaded(WallpaperColors colors) {
        // Kind 3, used by PayloadRunnable when live preview is unavailable, arrives here with the
        // thumbnail's colors.
        host.onWallpaperColorsChanged(colors);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The continue button leaves things as they are.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            return;
        }
        // The exit dialog's negative button closes the whole activity.
        if (kind == 0) {
            host.requireActivity().finish();
            return;
        }
        // The check dialog's download button downloads over the network there is.
        CinematicViewModel cinematicViewModel = host.mCinematicViewModel;
        // No Wi-Fi checks are made here, because this dialog is the one shown when those checks
        // fail. The download starts only when both a controller and an effect exist.
        if (cinematicViewModel.mEffectsController != null
                && cinematicViewModel.mWallpaperEffect != null) {
            cinematicViewModel.mEffectsController.startForegroundDownload(
                    cinematicViewModel.mWallpaperEffect);
        }
        host.mWallpaperEffectsContent.updateSheetStatus(Status.DOWNLOADING, null, null);
    }
}
