/*
 * Previews a static image wallpaper taken from the fragment arguments and applies it to the home
 * and lock screens when the user taps Set. onCreate reads the wallpaper, gives a WallpaperSetter
 * the injector's services and observes the activity-scoped SetWallpaperViewModel status.
 * onCreateView decodes the image at screen size and fades it in over the progress bar. The Set
 * button decodes the image again, writes the bitmap through WallpaperManager and reports to the
 * view model's callback. A success status from that callback ends the activity with RESULT_OK.
 * mFullResImageView is cleared with the view, so a decode that ends later leaves the screen alone.
 */
package com.android.wallpaper.picker;

import android.app.Activity;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.customization.module.logging.ThemesUserEventLogger;
import com.android.wallpaper.model.SetWallpaperViewModel;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.module.DefaultWallpaperPersister;
import com.android.wallpaper.module.InjectorProvider;
import com.android.wallpaper.module.WallpaperPersister;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector;
import com.android.wallpaper.module.WallpaperSetter;
import com.android.wallpaper.widget.FloatingSheet;
import com.android.wallpaper.widget.WallpaperControlButtonGroup;
import com.google.android.apps.wallpaper.R;

import java.io.IOException;
import java.util.concurrent.Future;

/**
 * Full screen preview of a static image wallpaper (the wallpaper of the {@link #ARG_WALLPAPER}
 * argument), with a floating sheet, control buttons and a Set button that applies it.
 */
public class ImagePreviewFragment extends Fragment {
    /**
     * Key of the WallpaperInfo parcelable that the arguments must hold before onCreate runs.
     */
    public static final String ARG_WALLPAPER = "wallpaper";
    /** Destination of the Set button: the home and the lock screen. */
    private static final int DEST_BOTH = 2;

    protected WallpaperInfo mWallpaper;
    protected ViewModelProvider mViewModelProvider;
    /** The colours reported for the wallpaper in preview, once known. */
    protected WallpaperColors mWallpaperColors;
    protected Future<WallpaperInfo.ColorInfo> mColorFuture;
    protected WallpaperSetter mWallpaperSetter;
    protected ThemesUserEventLogger mUserEventLogger;
    protected ImageView mFullResImageView;
    protected View mProgressBar;
    protected FloatingSheet mFloatingSheet;
    protected WallpaperControlButtonGroup mWallpaperControlButtonGroup;
    protected View mSetWallpaperButton;

    /**
     * Must run before onCreateView and setWallpaper, which use the wallpaper and the view model
     * provider set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle.
        mWallpaper = requireArguments().getParcelable(ARG_WALLPAPER, WallpaperInfo.class);
        // Scoped to the activity, so setWallpaper later passes this provider to getCallback and
        // reaches the same activity-wide view model store that is observed below.
        mViewModelProvider = new ViewModelProvider(requireActivity());
        // The cast throws ClassCastException if the app's injector is of another type.
        WallpaperPickerGoogleInjector injector =
                (WallpaperPickerGoogleInjector) InjectorProvider.getInjector();
        mUserEventLogger = injector.getUserEventLogger$1();
        mWallpaperSetter = new WallpaperSetter();
        // The setter's dependencies are assigned field by field, so it is usable only once all
        // four assignments below have run.
        mWallpaperSetter.mWallpaperPersister = injector.getWallpaperPersister(context);
        mWallpaperSetter.mPreferences = injector.getPreferences();
        mWallpaperSetter.mCurrentWallpaperInfoFactory =
                injector.getCurrentWallpaperInfoFactory(context);
        mWallpaperSetter.mUserEventLogger = mUserEventLogger;
        // Colour computation starts here, while the view is still to be built, and its result is
        // held in mColorFuture.
        mColorFuture = mWallpaper.computeColorInfo(context);
        // Both the static and the live path report through this view model.
        mViewModelProvider.get(SetWallpaperViewModel.class).mStatus.observe(this, isSet -> {
            // A false status does nothing; observing with this fragment as owner stops delivery
            // once the fragment is destroyed.
            if (isSet) {
                onSetWallpaperSuccess();
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
        mFullResImageView = view.findViewById(R.id.full_res_image);
        mProgressBar = view.findViewById(R.id.action_progress);
        mFloatingSheet = view.findViewById(R.id.floating_sheet);
        mWallpaperControlButtonGroup = view.findViewById(R.id.wallpaper_control_button_group);
        mSetWallpaperButton = view.findViewById(R.id.set_wallpaper_button);
        // The Set button always targets both screens.
        mSetWallpaperButton.setOnClickListener(v -> setWallpaper(DEST_BOTH));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Decodes at the display's pixel size; the callback can arrive after onDestroyView, hence
        // the null check on the image view.
        mWallpaper.getAsset(requireContext()).decodeBitmap(
                metrics.widthPixels, metrics.heightPixels, bitmap -> {
                    // A null bitmap means the decode failed; the progress bar then stays visible.
                    if (bitmap != null && mFullResImageView != null) {
                        mFullResImageView.setImageBitmap(bitmap);
                        crossFadeInFullResView();
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets a decode callback that arrives late see null and skip the
        // detached view.
        mFullResImageView = null;
    }

    /** Sets the previewed image as the wallpaper of the destination (0 home, 1 lock, 2 both). */
    public void setWallpaper(int destination) {
        // The result goes through the view model rather than straight to this fragment; the
        // observer set in onCreate turns a success status into onSetWallpaperSuccess.
        WallpaperPersister.SetWallpaperCallback callback =
                SetWallpaperViewModel.getCallback(mViewModelProvider);
        // The application context is used because the decode callback may run after the activity
        // is gone.
        Context context = requireContext().getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWallpaper.getAsset(context).decodeBitmap(
                metrics.widthPixels, metrics.heightPixels, bitmap -> {
                    try {
                        // A failed decode is raised as an IOException, so it takes the same
                        // onError path as a failing write.
                        if (bitmap == null) {
                            throw new IOException("The image could not be decoded");
                        }
                        // A null crop hint applies the whole bitmap and true allows backup;
                        // destinationToFlags turns the destination number into the flags that pick
                        // the screens.
                        WallpaperManager.getInstance(context).setBitmap(bitmap, null, true,
                                DefaultWallpaperPersister.destinationToFlags(destination));
                        // Reached only after setBitmap returned without throwing.
                        callback.onSuccess(mWallpaper, destination);
                    } catch (IOException e) {
                        callback.onError(e);
                    }
                });
    }

    /** Shows the full resolution image once it is decoded, fading it in. */
    public void crossFadeInFullResView() {
        // The alpha is reset to 0 before the animation, so the fade runs from fully transparent to
        // opaque.
        mProgressBar.setVisibility(View.GONE);
        mFullResImageView.setAlpha(0f);
        mFullResImageView.animate().alpha(1f);
    }

    /** The wallpaper is set: the preview is done. */
    public void onSetWallpaperSuccess() {
        // getActivity is null if the fragment was detached before the status arrived; then nothing
        // happens.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Only stores the colours for later use; nothing is redrawn here.
     */
    public void onWallpaperColorsChanged(WallpaperColors colors) {
        mWallpaperColors = colors;
    }
}
