/*
 * Pairs an inflated effects view with the activity's CinematicViewModel. The constructor wires the
 * listeners and restores the title, status and message from the view model. updateSheetStatus
 * writes the view model first and then the view, so the two stay in step.
 */
package com.android.wallpaper.widget.floatingsheetcontent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.android.wallpaper.picker.viewmodel.CinematicViewModel;
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperEffectsView2.Status;
import com.google.android.apps.wallpaper.R;

/**
 * The floating sheet content of the wallpaper effects. Its status lives in the activity's
 * {@link CinematicViewModel}, so a re-created sheet shows where the effect stands.
 */
public class WallpaperEffectsContent {
    public final WallpaperEffectsView2 wallpaperEffectsView;
    public final CinematicViewModel mCinematicViewModel;

    public WallpaperEffectsContent(Context context, View.OnClickListener pickPhotoListener,
            View.OnClickListener closeListener,
            WallpaperEffectsView2.EffectSwitchListener effectSwitchListener, Activity activity,
            WallpaperEffectsView2.EffectDownloadClickListener downloadClickListener) {
        // The activity must be a ViewModelStoreOwner, or the cast fails; every content built for
        // the same activity shares one view model.
        mCinematicViewModel = new ViewModelProvider((ViewModelStoreOwner) activity)
                .get(CinematicViewModel.class);
        // Inflated with no parent, so the sheet can add it as its child.
        wallpaperEffectsView = (WallpaperEffectsView2) LayoutInflater.from(context)
                .inflate(R.layout.wallpaper_effects_view2, null);
        wallpaperEffectsView.setListeners(pickPhotoListener, closeListener, effectSwitchListener,
                downloadClickListener);
        wallpaperEffectsView.effectTitle.setText(mCinematicViewModel.mTitle);
        wallpaperEffectsView.updateStatus(
                mCinematicViewModel.mWallpaperEffectsStatus, mCinematicViewModel.mMessage);
    }

    /**
     * The result code is kept only in the view model. The view shows the status and message, and a
     * null message hides the message line.
     */
    public void updateSheetStatus(Status status, Integer resultCode, String message) {
        mCinematicViewModel.mWallpaperEffectsStatus = status;
        mCinematicViewModel.mResultCode = resultCode;
        mCinematicViewModel.mMessage = message;
        wallpaperEffectsView.updateStatus(status, message);
    }

    /** Names the effect until its own title has been read. */
    public void updateDefaultTextIfEmpty() {
        // Null and empty titles both count as empty.
        if (TextUtils.isEmpty(wallpaperEffectsView.effectTitle.getText())) {
            wallpaperEffectsView.effectTitle.setText(R.string.cinematic_effect_title);
        }
    }
}
