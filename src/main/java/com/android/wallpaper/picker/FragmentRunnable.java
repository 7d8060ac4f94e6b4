/*
 * Deferred tasks for the host fragment, chosen by kind. Kind 0 puts the effects content into the
 * floating sheet, and kind 1 is the effect-generation timeout. Any other kind reads the effect
 * list from a content provider. That read runs on a background executor started in onCreateView,
 * so each row's title is handed to the main thread through PayloadRunnable.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import com.android.wallpaper.effects.Effect;
import com.android.wallpaper.picker.viewmodel.CinematicViewModel;
import com.android.wallpaper.util.InternalEffectContract;
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperEffectsView2.Status;
import com.google.android.apps.wallpaper.R;
import com.google.android.apps.wallpaper.effects.CinematicEffectsController;

/** Runnable tasks run on behalf of {@link ImageEffectPreviewFragment}. */
public final class FragmentRunnable implements Runnable {
    private final int kind;
    private final ImageEffectPreviewFragment host;

    public FragmentRunnable(ImageEffectPreviewFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
	public final void run() {
	switch(kind) {
		case 0: {
        this.host.mFloatingSheet.putFloatingSheetContent(
                2, this.host.mWallpaperEffectsContent);
		    return;
		}
	case 1: {
		// Effect generation timed out.
		if (host.getContext() == null) {
			return;
		}
		CinematicViewModel cinematicViewModel = host.mCinematicViewModel;
		CinematicEffectsController effectsController = cinematicViewModel.mEffectsController;
		if (effectsController != null) {
			Effect wallpaperEffect = cinematicViewModel.mWallpaperEffect;
			if (wallpaperEffect != null) {
				// Asks the controller to stop generating, then reports failure with status 5 and
				// error code -2 through the fragment's usual failure path.
				effectsController.interruptGenerate(wallpaperEffect);
			}
		}
		host.mSetWallpaperButton.setEnabled(true);
		host.onImageEffectFailed(
			host.getContext()
					.getString(R.string.cinematic_failed_try_a_different_photo),
				5,
				-2);
		return;
	}
	default: {
		Context context = host.getContext();
		if (context == null) {
			return;
		}
		// Try-with-resources closes the cursor, and a null cursor skips the loop entirely.
		try (Cursor cursor =
				context.getContentResolver().query(
						InternalEffectContract.CONTENT_URI,
						/* projection= */ null,
						/* selection= */ null,
						/* selectionArgs= */ null,
						/* sortOrder= */ null)) {
			while (cursor != null && cursor.moveToNext()) {
				int effectTitleIndex =
						cursor.getColumnIndex("effectTitle");
				int effectIdIndex =
						cursor.getColumnIndex("id");
				// Each row overwrites mWallpaperEffect, so the last row read is the effect later
				// used. The title update is posted to the main looper because views cannot be
				// touched from this thread.
				Effect effect =
						new Effect(
								cursor.getInt(effectIdIndex),
								cursor.getString(
										effectTitleIndex));
				Handler.getMain().post(
					new PayloadRunnable(host, effect, 0));
				CinematicViewModel cinematicViewModel = host.mCinematicViewModel;
				cinematicViewModel.mWallpaperEffect = effect;
				// If an effect had already succeeded, the preview reconnects with the effect just
				// read.
				if (cinematicViewModel.mWallpaperEffectsStatus
						== Status.SUCCESS) {
					cinematicViewModel.reconnectWallpaper();
				}
			}
		}
	}
	}
	}
}
