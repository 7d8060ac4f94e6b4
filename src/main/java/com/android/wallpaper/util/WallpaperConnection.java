/*
 * Drives a live wallpaper preview across a service binding. connect binds the wallpaper service,
 * and onServiceConnected attaches a preview engine to the first container view's window, size and
 * display. The service then calls attachEngine and engineShown, and engineShown posts the listener
 * call to the view's thread. disconnect destroys the engine and unbinds. The public mDestroyed
 * flag stops attachment and destroys engines that arrive late. The container view must already be
 * attached to a window when the service connects.
 */
package com.android.wallpaper.util;

import android.app.ActivityManager;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.app.wallpaper.WallpaperDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.util.Log;
import android.view.SurfaceView;
import android.view.WindowManager;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.List;

/**
 * Runs a live wallpaper's preview engine in the window of a container view: binds the wallpaper
 * service, attaches an engine and tells the listener once the engine shows the wallpaper.
 */
public class WallpaperConnection extends IWallpaperConnection.Stub implements ServiceConnection {
    private static final String TAG = "WallpaperConnection";

    /** Told about the preview engine. */
    public interface WallpaperConnectionListener {
        void onEngineShown();
    }

    /** Which wallpaper the preview shows. */
    public enum WhichPreview {
        EDIT_NON_CURRENT
    }

    private final Intent mIntent;
    private final Context mContext;
    public WallpaperConnectionListener mListener;
    public SurfaceView mContainerView;
    public SurfaceView mSecondContainerView;
    public IWallpaperEngine mEngine;
    /**
     * Set once the engine reports it is shown; cleared on disconnect and when the service is lost.
     */
    public boolean mEngineReady;
    public boolean mDestroyed;
    private IWallpaperService mService;
    private boolean mConnected;

    /**
     * The third view, the kind of preview and the description are for platforms whose engines
     * take them; this one attaches to the container view's window alone.
     */
    public WallpaperConnection(Intent intent, Context context,
            WallpaperConnectionListener listener, SurfaceView containerView,
            SurfaceView secondContainerView, SurfaceView thirdContainerView,
            WhichPreview preview, WallpaperDescription description) {
        mIntent = intent;
        mContext = context;
        mListener = listener;
        mContainerView = containerView;
        mSecondContainerView = secondContainerView;
    }

    /** Live previews need more memory than a low-RAM device has. */
    public static boolean isPreviewAvailable() {
        return !ActivityManager.isLowRamDeviceStatic();
    }

    /**
     * Binds at most once while connected. A failed bind returns false and leaves the next call
     * free to retry.
     */
    public boolean connect() {
        if (!mConnected) {
            // BIND_AUTO_CREATE starts the service if it is not running.
            mConnected = mContext.bindService(mIntent, this,
                    Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
        }
        return mConnected;
    }

    /**
     * The engine is destroyed before the unbind; a second call only clears fields that are already
     * cleared.
     */
    public void disconnect() {
        if (mEngine != null) {
            try {
                mEngine.destroy();
            } catch (RemoteException e) {
                Log.w(TAG, "Couldn't destroy the engine", e);
            }
            mEngine = null;
        }
        mEngineReady = false;
        if (mConnected) {
            mContext.unbindService(this);
            mConnected = false;
        }
        mService = null;
    }

    /**
     * Does nothing until attachEngine has delivered an engine.
     */
    public void setVisibility(boolean visible) {
        if (mEngine != null) {
            try {
                mEngine.setVisibility(visible);
            } catch (RemoteException e) {
                Log.w(TAG, "Couldn't set the engine's visibility", e);
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // There is nothing to attach to without a container view, and a connection destroyed
        // before binding finished attaches nothing.
        if (mDestroyed || mContainerView == null) {
            return;
        }
        mService = IWallpaperService.Stub.asInterface(service);
        // The wallpaper info comes from the first service matching the intent, read with its
        // meta-data.
        List<ResolveInfo> services = mContext.getPackageManager()
                .queryIntentServices(mIntent, PackageManager.GET_META_DATA);
        try {
            android.app.WallpaperInfo info = new android.app.WallpaperInfo(mContext, services.get(0));
            // Attaches as a preview with no padding, for the system wallpaper, at the container's
            // current size; the engine comes back through attachEngine.
            mService.attach(this, mContainerView.getWindowToken(),
                    WindowManager.LayoutParams.TYPE_APPLICATION_MEDIA, /* isPreview= */ true,
                    mContainerView.getWidth(), mContainerView.getHeight(), new Rect(),
                    mContainerView.getDisplay().getDisplayId(), WallpaperManager.FLAG_SYSTEM, info);
        } catch (RemoteException | XmlPullParserException | IOException e) {
            // A failure is only logged: no engine arrives and the listener is never told.
            Log.w(TAG, "Couldn't attach the wallpaper engine", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The engine lived in the service's process. The binding flag is kept, so disconnect still
        // unbinds.
        mService = null;
        mEngine = null;
        mEngineReady = false;
    }

    @Override
    public void attachEngine(IWallpaperEngine engine, int displayId) {
        // An engine that arrives after destruction is destroyed at once instead of stored.
        if (mDestroyed) {
            try {
                engine.destroy();
            } catch (RemoteException e) {
                Log.w(TAG, "Couldn't destroy the engine", e);
            }
            return;
        }
        mEngine = engine;
    }

    @Override
    public void engineShown(IWallpaperEngine engine) {
        // Binder calls arrive off the main thread, so the listener runs through a post on the
        // container view.
        mEngineReady = true;
        if (mContainerView != null) {
            mContainerView.post(() -> {
                // The listener is read when the posted task runs, so one cleared in between is not
                // called.
                if (mListener != null) {
                    mListener.onEngineShown();
                }
            });
        }
    }

    @Override
    public ParcelFileDescriptor setWallpaper(String name) {
        // Hands back no file for a wallpaper set through this connection.
        return null;
    }

    /**
     * Colour changes from the preview engine are ignored.
     */
    @Override
    public void onWallpaperColorsChanged(WallpaperColors colors, int displayId) {}

    @Override
    public void onLocalWallpaperColorsChanged(RectF area, WallpaperColors colors, int displayId) {}
}
