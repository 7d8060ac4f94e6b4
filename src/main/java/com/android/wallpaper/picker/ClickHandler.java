/*
 * Click listener whose behavior depends on the kind given at construction. Kind 0 opens the system
 * image picker from the host's activity. Any other kind collapses the floating sheet and hides
 * action button 3, the same button that showWallpaperEffectButton shows.
 */
package com.android.wallpaper.picker;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * {@link android.view.View.OnClickListener} that runs code when input
 * is given to its attached {@code View}.
 */
public final class ClickHandler implements View.OnClickListener {
    private final ImageEffectPreviewFragment host;
    private final int kind;

    public ClickHandler(ImageEffectPreviewFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
	public final void onClick(View view) {
	switch(kind) {
	case 0: {
            ComponentActivity activity = host.getActivity();
			if (activity != null) {
				// Launch intent to image picker.
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				// The activity receives request code 0 back when the picker returns; if the
				// fragment has no activity, nothing is launched.
				activity.startActivityForResult(
						intent, 0);
			}
		    return;
	}
	default: {
		this.host.mFloatingSheet.collapse();
		this.host
				.mWallpaperControlButtonGroup
				.getActionButton(3)
				.setVisibility(View.GONE);
		return;
	}
	}
    }
}
