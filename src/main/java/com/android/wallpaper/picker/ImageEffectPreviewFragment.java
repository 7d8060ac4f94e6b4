/*
 * Extends the image preview with a cinematic effect. The effects controller turns the static image
 * into a live wallpaper, which is previewed through a WallpaperConnection on its own surface and
 * can be set in place of the image. onCreate connects the controller to an EffectActionListener,
 * and onCreateView loads the effect title and triggers the effect. Results return through
 * onImageEffectSuccess or onImageEffectFailed. The helper classes hold this fragment and use its
 * fields directly. mWallpaper switches between the static and live info, and mIsLiveWallpaper
 * selects the setWallpaper path.
 */
package com.android.wallpaper.picker;

import android.app.WallpaperColors;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;

import com.android.wallpaper.animation.BlurAnimation;
import com.android.wallpaper.effects.EffectsController;
import com.android.wallpaper.model.SetWallpaperViewModel;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.module.DefaultWallpaperPersister;
import com.android.wallpaper.module.InjectorProvider;
import com.android.wallpaper.module.WallpaperPersister;
import com.android.wallpaper.module.WallpaperPickerGoogleInjector;
import com.android.wallpaper.picker.customization.animation.view.LoadingAnimation;
import com.android.wallpaper.picker.viewmodel.CinematicViewModel;
import com.android.wallpaper.util.InternalEffectContract;
import com.android.wallpaper.util.WallpaperConnection;
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperEffectsContent;
import com.android.wallpaper.widget.floatingsheetcontent.WallpaperEffectsView2.Status;
import com.google.android.apps.wallpaper.R;
import com.google.android.apps.wallpaper.effects.CinematicEffectsController;
import com.google.android.apps.wallpaper.model.GoogleLiveWallpaperInfo;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Image preview fragment which can apply a cinematic effect to the previewed wallpaper.
 */
public class ImageEffectPreviewFragment extends ImagePreviewFragment {

    private static final String TAG = "ImageEffectPreviewFragment";

    /**
     * The delay, in milliseconds (90 s), before FragmentRunnable kind 1 reports that generation
     * failed. It is posted on mTimeOutHandler when the effect switch turns on.
     */
    static final int CINEMATIC_PROCESSING_TIMEOUT = 90000;

    /**
     * Set only after a success produced a live wallpaper, and cleared when the switch turns off.
     * It controls setWallpaper's path and the reconnect in onResume.
     */
    public boolean mIsLiveWallpaper = false;
    public long mStartGeneratingTime = 0L;
    /**
     * Holds the generation timeout. Final results from EffectActionListener and onDestroy remove
     * everything queued on it.
     */
    public final Handler mTimeOutHandler = new Handler();

    /**
     * Set when a foreground download starts; EffectActionListener subtracts it to log the
     * download's duration.
     */
    public long mStartDownloadTime = 0L;

    /**
     * The static image info captured in onCreate, which FragmentCallback restores into mWallpaper
     * when the effect is turned off.
     */
    public WallpaperInfo mStaticWallpaperInfo;
    WallpaperEffectsContent mWallpaperEffectsContent;

    public SurfaceView mLiveWallpaperSurface;

    // Used to preview the wallpaper live on slower devices.
    public WallpaperConnection mWallpaperConnection;
    /**
     * Non-null once a generated live wallpaper has resolved; while it is non-null, turning the
     * switch on reconnects instead of generating again.
     */
    public GoogleLiveWallpaperInfo mLiveWallpaperInfo;
    /**
     * Two separate listener instances: this one serves the sheet's download button, and mListener
     * receives effect-service results through the controller.
     */
    public final EffectActionListener mEffectDownloadClickListener = new EffectActionListener(this);
    EffectsController.EffectsServiceListener mListener = new EffectActionListener(this);

    /**
     * Added to the activity's dispatcher in onCreate. On back press it disables itself before
     * re-dispatching, so the activity's own back handling runs.
     */
    public final BackPressCallback mBackButtonCallback = new BackPressCallback(this);

    /**
     * Holds the effects controller, the effect read from the provider and the current effect
     * status that the helper classes consult.
     */
    CinematicViewModel mCinematicViewModel;

    /** A dialog which would show once the cinematic check model downloading fails. */
    CinematicModelDownloadDialogFragment mCheckModelDownloadDialogFragment;
    /**
     * A dialog which would show once user wants to back up to previous page during cinematic model
     * downloading.
     */
    CinematicModelDownloadDialogFragment mExitDownloadDialogFragment;

    public LoadingAnimation mLoadingAnimation;
    public boolean mIsLoadingAnimationEnabled;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the static wallpaper info with effect back up
        mStaticWallpaperInfo = mWallpaper;

        // The controller is created only when the view model has none, but the controller's
        // listener is always pointed at this fragment's mListener.
        mCinematicViewModel = mViewModelProvider.get(CinematicViewModel.class);
        FragmentActivity activity = requireActivity();
        if (mCinematicViewModel.mEffectsController == null) {
            mCinematicViewModel.mEffectsController = new CinematicEffectsController(activity);
        }
        mCinematicViewModel.mEffectsController.mListener = mListener;
        // Built here so that FragmentRunnable kind 0, run from onCreateView, has content to place
        // in the floating sheet.
        mWallpaperEffectsContent = getWallpaperEffectsFloatingSheetContent(getContext());

        getActivity().getOnBackPressedDispatcher().addCallback(mBackButtonCallback);
        Context context = requireActivity().getApplicationContext();
        // Chooses between the LoadingAnimation path and the blur-fade and progress-bar path, used
        // throughout effect generation and failure.
        mIsLoadingAnimationEnabled =
                ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector())
                        .getFlags()
                        .isPreviewLoadingAnimationEnabled(context);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = super.onCreateView(inflater, container, savedInstanceState);
        if (getActivity() != null) {
            // runOnUiThread runs the task at once when already on the main thread, as onCreateView
            // is.
            getActivity().runOnUiThread(new FragmentRunnable(this, 0));
        }
        Context context = requireContext();
        mLiveWallpaperSurface = baseView.findViewById(R.id.wallpaper_surface_cinematic);
        if (CinematicEffectsController.isCinematicAvailable(getContext())) {
            // Loads the effect title off the main thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new FragmentRunnable(this, 2));
            // shutdown still lets the single queued task finish, then releases the thread.
            executor.shutdown();
        }
        // When the static flag shows the effect was already triggered, only the effect button is
        // shown and nothing is triggered again.
        if (!CinematicEffectsController.sIsEffectTriggered) {
            mCinematicViewModel.mEffectsController.triggerEffect(context);
        } else {
            showWallpaperEffectButton();
        }
        return baseView;
    }

    public WallpaperEffectsContent getWallpaperEffectsFloatingSheetContent(Context context) {
        return new WallpaperEffectsContent(
                context,
                new ClickHandler(this, 0),
                new ClickHandler(this, 1),
                new FragmentCallback(this, 2),
                getActivity(),
                mEffectDownloadClickListener);
    }

    public void showExitDownloadingDialog() {
        // The exit dialog's callback is FragmentCallback kind 0: its negative button finishes the
        // activity, and the other buttons do nothing.
        mExitDownloadDialogFragment =
                new CinematicModelDownloadDialogFragment(
                        getContext().getString(R.string.cinematic_exit_dialog_title),
                        getContext()
                                .getString(R.string.cinematic_exit_dialog_description),
                        getContext()
                                .getString(R.string.cinematic_exit_dialog_continue_button),
                        getContext()
                                .getString(R.string.cinematic_exit_dialog_exit_button),
                        new FragmentCallback(this, 0));
        mExitDownloadDialogFragment.show(
                getActivity().getSupportFragmentManager(), /* tag= */ null);
    }

    public void showCheckDownloadDialog() {
        // Shown when onEffectDownloadClick's Wi-Fi checks fail; FragmentCallback kind 1 starts the
        // download anyway on the negative button.
        mCheckModelDownloadDialogFragment =
                new CinematicModelDownloadDialogFragment(
                        getContext().getString(R.string.cinematic_download_dialog_title),
                        getContext()
                                .getString(
                                        R.string.cinematic_download_dialog_description),
                        getContext()
                                .getString(R.string.cinematic_exit_dialog_continue_button),
                        getContext()
                                .getString(R.string.cinematic_check_dialog_download_button),
                        new FragmentCallback(this, 1));
        mCheckModelDownloadDialogFragment.show(
                getActivity().getSupportFragmentManager(), /* tag= */ null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onStop tears the connection down, so after a stop only the reconnect through the view
        // model restores a live preview.
        if (mWallpaperConnection != null) {
            mWallpaperConnection.setVisibility(true);
        }
        if (mIsLiveWallpaper) {
            mCinematicViewModel.reconnectWallpaper();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (mWallpaperConnection != null) {
            mWallpaperConnection.setVisibility(false);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clears the connection's views and listener and marks it destroyed before dropping it, so
        // the old connection keeps no reference to this fragment's surface.
        if (mWallpaperConnection != null) {
            mWallpaperConnection.disconnect();
            mWallpaperConnection.mContainerView = null;
            mWallpaperConnection.mSecondContainerView = null;
            mWallpaperConnection.mListener = null;
            mWallpaperConnection.mDestroyed = true;
            mWallpaperConnection = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the pending timeout callback so it doesn't run after the fragment is destroyed.
        mTimeOutHandler.removeCallbacksAndMessages(null);

        if (mWallpaperConnection != null) {
            mWallpaperConnection.disconnect();
            mWallpaperConnection = null;
        }
    }

    @Override
    public final void setWallpaper(int destination) {
        // Live path: the generated live wallpaper is set instead of the static image, and
        // super.setWallpaper is not called.
        if (mIsLiveWallpaper) {
            WallpaperPersister.SetWallpaperCallback setWallpaperCallback =
                    SetWallpaperViewModel.getCallback(mViewModelProvider);

            // Passes the destination flags to the preview engine once it is ready.
            if (mWallpaperConnection != null) {
                try {
                    int destinationFlags = DefaultWallpaperPersister.destinationToFlags(destination);
                    IWallpaperEngine engine = mWallpaperConnection.mEngine;
                    // When the engine is missing or not ready, the flags are skipped and the set
                    // continues.
                    if (engine != null && mWallpaperConnection.mEngineReady) {
                        engine.setWallpaperFlags(destinationFlags);
                    }
                } catch (RemoteException e) {
                    setWallpaperCallback.onError(e);
                    return;
                }
            }
            WallpaperColors wallpaperColors = mWallpaperColors;
            // If colors are not loaded yet, the code waits at most 50 ms for the color future. On
            // interruption, failure or timeout, it uses a placeholder built from Color.valueOf(0).
            if (wallpaperColors == null) {
                WallpaperInfo.ColorInfo colorInfo;
                try {
                    colorInfo = (WallpaperInfo.ColorInfo) mColorFuture.get(50L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    Log.i(TAG, "Couldn't obtain placeholder color", e);
                    colorInfo = new WallpaperInfo.ColorInfo(
                            new WallpaperColors(Color.valueOf(0), null, null), null);
                }
                wallpaperColors = colorInfo.mWallpaperColors;
            }
            // Passes mLiveWallpaperInfo rather than mWallpaper, and the outcome reaches the
            // callback taken from SetWallpaperViewModel.
            mWallpaperSetter.setCurrentWallpaper(getActivity(), mLiveWallpaperInfo,
                    null, destination, 0f, null,
                    wallpaperColors, setWallpaperCallback);
            return;
        }
        super.setWallpaper(destination);
    }

    void onImageEffectSuccess(Bundle bundle, int status) {
        // Called by EffectActionListener for statuses 0, 64 and 128. Only a bundle naming a live
        // wallpaper component switches the preview to the live wallpaper.
        if (bundle.containsKey("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")) {
            Context context = getContext();
            ComponentName componentName =
                    bundle.getParcelable("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
            if (context == null || componentName == null) {
                return;
            }

            Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE);
            intent.setClassName(componentName.getPackageName(), componentName.getClassName());
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> result =
                    packageManager.queryIntentServices(intent, PackageManager.GET_META_DATA);
            // Only the first matching service is used. With no match or unreadable metadata, the
            // live info is cleared and the method returns without switching.
            if (result.isEmpty()) {
                Log.w("ImageEffectUtils", "Couldn't find live wallpaper for " + componentName.getClassName());
                mLiveWallpaperInfo = null;
            } else {
                try {
                    android.app.WallpaperInfo wallpaperInfo =
                            new android.app.WallpaperInfo(context, result.get(0));
                    mLiveWallpaperInfo = new GoogleLiveWallpaperInfo(wallpaperInfo);
                } catch (XmlPullParserException | IOException e) {
                    Log.w("ImageEffectUtils", "Skipping wallpaper " + result.get(0).serviceInfo, e);
                    mLiveWallpaperInfo = null;
                }
            }
            if (mLiveWallpaperInfo == null) {
                return;
            }
            // Tags the info with the effect name and points mWallpaper and the persister's
            // in-preview info at it, so later set calls treat it as the wallpaper being previewed.
            mLiveWallpaperInfo.mEffectNames.add("3d");
            mIsLiveWallpaper = true;
            mWallpaper = mLiveWallpaperInfo;
            mWallpaperEffectsContent.updateSheetStatus(Status.SUCCESS, status, null);
            ((WallpaperPickerGoogleInjector) InjectorProvider.getInjector())
                    .getWallpaperPersister(context).mWallpaperInfoInPreview = mLiveWallpaperInfo;
            mLiveWallpaperInfo.computeColorInfo(context);

            // The surface is placed over the image as a media overlay, and connecting is posted to
            // the surface's queue rather than run inline.
            mLiveWallpaperSurface.setVisibility(View.VISIBLE);
            mLiveWallpaperSurface.setZOrderMediaOverlay(true);
            mLiveWallpaperSurface.post(new PayloadRunnable(this, mLiveWallpaperInfo, 1));
        }
        final ConcurrentLinkedQueue<?> sUriLinkedQueue = CinematicEffectsController.sUriLinkedQueue;
        // The asset id is stored as a string. A bundle without a live component still updates it
        // if an earlier success left mLiveWallpaperInfo set.
        if (bundle.containsKey("ASSET_ID") && mLiveWallpaperInfo != null) {
            mLiveWallpaperInfo.mAssetsId = String.valueOf(bundle.getInt("ASSET_ID"));
        }
    }

    public final void onImageEffectFailed(String message, int status, int errorCode) {
        // Shared failure path for error statuses and the timeout: it marks the sheet FAILED with
        // the message, logs the elapsed generation time and undoes the loading visuals.
        mWallpaperEffectsContent.updateSheetStatus(Status.FAILED, status, message);
        mUserEventLogger.logEffectApply(
                /* category= */ "3d",
                2,
                System.currentTimeMillis() - mStartGeneratingTime,
                errorCode);

        // Shows the original full res image.
        if (mFullResImageView != null) {
            mFullResImageView.setAlpha(1f);
        }

        // Hides the loading animation.
        if (mIsLoadingAnimationEnabled) {
            if (mLoadingAnimation != null) {
                mLoadingAnimation.playRevealAnimation();
            }
        } else {
            fadeImage(/* duration= */ 300, /* isFadeIn= */ true);
        }
    }

    @Override
    public final void crossFadeInFullResView() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // While an effect is still processing, the full-res image stays blurred with a 300 px
        // radius and the progress bar showing, instead of the normal cross-fade.
        if (mCinematicViewModel.mWallpaperEffectsStatus == Status.PROCESSING) {
            mFullResImageView.setRenderEffect(
                    RenderEffect.createBlurEffect(
                            /* radiusX= */ 300f,
                            /* radiusY= */ 300f,
                            Shader.TileMode.MIRROR));
            mProgressBar.setVisibility(View.VISIBLE);
            return;
        }

        super.crossFadeInFullResView();
    }

    /**
     * Fade out or fade in blur effect.
     *
     * @param duration the duration of the blur fade out/in animation in milliseconds.
     * @param isFadeIn is the fade the effect that the image become clearer.
     */
    public final void fadeImage(int duration, boolean isFadeIn) {
        if (getContext() == null || mFullResImageView == null) {
            return;
        }
        // Clearing first stops any running blur animation, so a new fade never overlaps an old
        // one.
        mFullResImageView.clearAnimation();
        Animation mBlurAnimation = new BlurAnimation(mFullResImageView, isFadeIn);

        mBlurAnimation.setDuration(duration);
        mFullResImageView.startAnimation(mBlurAnimation);
    }

    public final void showWallpaperEffectButton() {
        // Fills in the sheet's default text when it is empty, then shows action button 3; tapping
        // that button collapses the sheet and hides the button again.
        mWallpaperEffectsContent.updateDefaultTextIfEmpty();
        mWallpaperControlButtonGroup.showButton(
                /* buttonType= */ 3,
                v -> {
                    mFloatingSheet.collapse();
                    mWallpaperControlButtonGroup.getActionButton(3).setVisibility(View.GONE);
                });
    }

    @Override
    public final void onSetWallpaperSuccess() {
        super.onSetWallpaperSuccess();
        Context context = getContext();
        final ConcurrentLinkedQueue<?> sUriLinkedQueue = CinematicEffectsController.sUriLinkedQueue;
        ContentValues values = new ContentValues();

        // After a successful set, the recent cinematic ids are written to the provider as
        // Set.toString text, for example "[1, 2]". An empty set writes nothing.
        Set<String> effectIdRecentSet =
                CinematicEffectsController.getRecentlyCinematicIds(context);
        if (!effectIdRecentSet.isEmpty()) {
            values.put("EFFECT_RECENT_ID", effectIdRecentSet.toString());
            context.getContentResolver()
                    .update(InternalEffectContract.URI_RECENT_UPDATE, values, null, null);
        }
    }

    // Intentionally saves no state.
    @Override
    public final void onSaveInstanceState(Bundle outState) {}
}
