package com.android.wallpaper.picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Asks about the cinematic effect's model download: the positive button continues as things
 * stand, the negative one takes the other way (exit, or download anyway).
 */
public class CinematicModelDownloadDialogFragment extends DialogFragment {
    private final String mTitle;
    private final String mDescription;
    private final String mContinueButton;
    private final String mOtherButton;
    private final DialogInterface.OnClickListener mListener;

    public CinematicModelDownloadDialogFragment(String title, String description,
            String continueButton, String otherButton, DialogInterface.OnClickListener listener) {
        mTitle = title;
        mDescription = description;
        mContinueButton = continueButton;
        mOtherButton = otherButton;
        mListener = listener;
    }

    /**
     * Used by the system to restore the dialog when its activity is recreated. The texts and the
     * listener are not restored, so the restored dialog closes.
     */
    public CinematicModelDownloadDialogFragment() {
        this(null, null, null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mListener == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(mTitle)
                .setMessage(mDescription)
                .setPositiveButton(mContinueButton, mListener)
                .setNegativeButton(mOtherButton, mListener)
                .create();
    }
}
