package com.android.wallpaper.picker;

import androidx.activity.OnBackPressedCallback;

/**
 * A back press callback that disables itself and then forwards the back press to the
 * activity.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    private final ImageEffectPreviewFragment owner;

    public BackPressCallback(ImageEffectPreviewFragment fragment) {
        super(/* enabled= */ true);
        this.owner = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        ImageEffectPreviewFragment fragment = this.owner;
        // Disabled before forwarding, so the activity's back dispatch does not reach this callback
        // again and loop back here.
        fragment.mBackButtonCallback.setEnabled(false);
        fragment.getActivity().onBackPressed();
    }
}
