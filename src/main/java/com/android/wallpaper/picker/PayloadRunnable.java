/*
 * Main-thread tasks for the host fragment that carry a payload. Kind 0 shows an Effect's title on
 * the sheet and stores it in the sheet's view model. Any other kind starts a live preview of a
 * WallpaperInfo: it disconnects any old connection, then builds a WallpaperConnection on the
 * fragment's cinematic surface. When preview is unavailable, it loads the thumbnail's colors
 * through FragmentCallback instead. A connection that fails to connect is cleared, so the
 * lifecycle methods skip it.
 */
package com.android.wallpaper.picker;

import android.app.Activity;
import android.app.wallpaper.WallpaperDescription;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;
import android.widget.TextView;

import com.android.wallpaper.effects.Effect;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.picker.viewmodel.CinematicViewModel;
import com.android.wallpaper.util.WallpaperConnection;
import com.android.wallpaper.widget.WallpaperColorsLoader;
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperEffectsContent;
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperEffectsView2;

/** Payload {@link Runnable} used to dynamically change CinematicView content. */
public final class PayloadRunnable implements Runnable {
    private final int kind;
    private final Object payload;
    private final ImageEffectPreviewFragment host;

    public PayloadRunnable(ImageEffectPreviewFragment host, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
	this.payload = payload;
    }

    @Override
	public final void run() {
	switch(kind) {
	case 0: {
            // Shows the effect title.
            Effect effect = (Effect) payload;
            WallpaperEffectsContent wallpaperEffectsContent = this.host.mWallpaperEffectsContent;
	    String title = effect.title;
	    WallpaperEffectsView2 mWallpaperEffectsView = wallpaperEffectsContent.wallpaperEffectsView;
	    // The sheet's view may not exist yet; the title is still saved in the view model when that
	    // exists.
	    if (mWallpaperEffectsView != null) {
		    TextView textView = mWallpaperEffectsView.effectTitle;
		    textView.setText(title);
	    }
		CinematicViewModel cinematicViewModel = wallpaperEffectsContent.mCinematicViewModel;
		if (cinematicViewModel != null) {
			cinematicViewModel.mTitle = title;
	    }
	    return;
	}
	default: {
            // Connects the live wallpaper preview.
            WallpaperInfo info = (WallpaperInfo) payload;
			// Posted work can run after the fragment has detached or while the activity is
			// finishing, and either case skips the preview.
			if (host.getActivity() == null) {
				return;
			}
			Activity activity = host.getActivity();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			// Any earlier connection is disconnected before a new one replaces it in the
			// fragment's field.
			if (host.mWallpaperConnection != null) {
				host.mWallpaperConnection.disconnect();
			}
			if (WallpaperConnection.isPreviewAvailable()) {
				android.app.WallpaperInfo wallpaperComponent =
						info.getWallpaperComponent();
				Intent wallpaperIntent =
						new Intent(WallpaperService.SERVICE_INTERFACE)
								.setClassName(
										wallpaperComponent.getPackageName(),
										wallpaperComponent.getServiceName());
				host.mWallpaperConnection =
						new WallpaperConnection(
								wallpaperIntent,
								activity,
								new EffectActionListener(host),
								host.mLiveWallpaperSurface,
								null,
								null,
								WallpaperConnection.WhichPreview.EDIT_NON_CURRENT,
								new WallpaperDescription.Builder().build());
				host.mWallpaperConnection.setVisibility(true);
			} else {
				// FragmentCallback kind 3 only forwards the loaded colors to the fragment's
				// onWallpaperColorsChanged.
				WallpaperColorsLoader.getWallpaperColors(
						activity,
						info.getThumbAsset(activity),
						new FragmentCallback(host, 3));
			}
			// Connecting is tried on whichever connection the field now holds, and a false result
			// drops it.
			if (host.mWallpaperConnection != null
					&& !host.mWallpaperConnection.connect()) {
				host.mWallpaperConnection = null;
			}
	}
	}
	}
}
