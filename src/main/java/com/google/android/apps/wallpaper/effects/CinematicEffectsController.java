package com.google.android.apps.wallpaper.effects;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.android.wallpaper.effects.EffectsController;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Talks to the cinematic ("3d") effects service over Messengers. Requests go to the service's
 * Messenger, and the service answers on mMessenger, whose handler hands each answer to mListener.
 */
public class CinematicEffectsController extends EffectsController {
    private static final String TAG = "CinematicEffectsController";
    public static final String EFFECTS_PACKAGE = "com.google.android.wallpaper.effects";
    public static final String ACTION_CINEMATIC_EFFECT =
            "com.google.android.wallpaper.effects.action.CINEMATIC_EFFECT";

    // Requests to the service. The reply's what is a status, arg1 an error code, and its data
    // holds the result and KEY_MESSAGE.
    public static final int MSG_REGISTER_CLIENT = 1;
    public static final int MSG_GENERATE_EFFECT = 2;
    public static final int MSG_INTERRUPT_GENERATE = 3;
    public static final int MSG_START_FOREGROUND_DOWNLOAD = 4;
    public static final int MSG_RECONNECT_WALLPAPER = 5;
    public static final int MSG_FINISH_CONNECTIONS = 6;
    public static final int MSG_UNREGISTER_CLIENT = 7;

    public static final int STATUS_GENERATED = 0;
    public static final int STATUS_FAILED = 8;
    public static final int STATUS_READY = 16;
    public static final int STATUS_INTERRUPTED = 32;
    public static final int STATUS_RECONNECTED = 64;
    public static final int STATUS_MODEL_NOT_DOWNLOADED = 256;
    public static final int STATUS_DOWNLOAD_FINISHED = 512;
    public static final int STATUS_DOWNLOADING = 2048;

    public static final String KEY_IMAGE_URI = "IMAGE_URI";
    public static final String KEY_REGENERATE = "REGENERATE";
    public static final String KEY_MESSAGE = "MESSAGE";
    public static final String KEY_LIVE_WALLPAPER_COMPONENT =
            "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT";
    public static final String KEY_ASSET_ID = "ASSET_ID";
    private static final String PREFS_NAME = "cinematic_effects";
    private static final String KEY_RECENT_IDS = "recent_cinematic_ids";

    /** Whether an effect was triggered whose service connections are not finished yet. */
    public static boolean sIsEffectTriggered;
    /** Images sent for generation whose result has not come back yet. */
    public static final ConcurrentLinkedQueue<Uri> sUriLinkedQueue = new ConcurrentLinkedQueue<>();

    /** The effects this controller requests. */
    public enum Effect {
        CINEMATIC
    }

    public EffectsServiceListener mListener;
    public boolean mBound;
    public Context mContext;
    public Messenger mService;
    public Messenger mMessenger;
    public ServiceConnection mEffectsServiceConnection;
    public Effect mEffect;

    public CinematicEffectsController() {}

    public CinematicEffectsController(Context context) {
        IncomingHandler handler = new IncomingHandler(Looper.getMainLooper());
        handler.mController = this;
        mMessenger = new Messenger(handler);
        EffectsServiceConnection connection = new EffectsServiceConnection();
        connection.mController = this;
        mEffectsServiceConnection = connection;
        mContext = context;
    }

    /** Whether the effects service is installed. */
    public static boolean isCinematicAvailable(Context context) {
        return !context.getPackageManager()
                .queryIntentServices(serviceIntent(), /* flags= */ 0)
                .isEmpty();
    }

    /** The asset ids of the effects generated on this device, most recent ones included. */
    public static Set<String> getRecentlyCinematicIds(Context context) {
        return new HashSet<>(
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                        .getStringSet(KEY_RECENT_IDS, new HashSet<>()));
    }

    private static Intent serviceIntent() {
        return new Intent(ACTION_CINEMATIC_EFFECT).setPackage(EFFECTS_PACKAGE);
    }

    /** Binds the effects service; once connected it answers whether the effect can be made. */
    public void triggerEffect(Context context) {
        sIsEffectTriggered = true;
        if (!mBound) {
            mBound =
                    context.bindService(
                            serviceIntent(), mEffectsServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /** Asks the service to generate the effect from the image at imageUri. */
    public void sendEffectGenerationMessage(boolean regenerate, Uri imageUri) {
        mEffect = Effect.CINEMATIC;
        sUriLinkedQueue.add(imageUri);
        mContext.grantUriPermission(
                EFFECTS_PACKAGE, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Bundle data = new Bundle();
        data.putParcelable(KEY_IMAGE_URI, imageUri);
        data.putBoolean(KEY_REGENERATE, regenerate);
        sendMessage(MSG_GENERATE_EFFECT, 0, data);
    }

    public void interruptGenerate(com.android.wallpaper.effects.Effect effect) {
        sendMessage(MSG_INTERRUPT_GENERATE, effect.id, null);
    }

    /** Asks the service to download the effect's model while the picker is in the foreground. */
    public void startForegroundDownload(com.android.wallpaper.effects.Effect effect) {
        sendMessage(MSG_START_FOREGROUND_DOWNLOAD, effect.id, null);
    }

    /** Ends every request of this client, which the service then reports with resultCode. */
    public void finishOngoingServiceConnections(int resultCode) {
        sIsEffectTriggered = false;
        sUriLinkedQueue.clear();
        sendMessage(MSG_FINISH_CONNECTIONS, resultCode, null);
    }

    /** Tells the service to stop answering mMessenger. */
    public void unbindClientMessenger() {
        sendMessage(MSG_UNREGISTER_CLIENT, 0, null);
    }

    private void sendMessage(int what, int arg1, Bundle data) {
        Messenger service = mService;
        if (service == null) {
            Log.w(TAG, "Effects service is not connected, dropping message " + what);
            return;
        }
        Message message = Message.obtain(null, what, arg1, 0);
        message.replyTo = mMessenger;
        if (data != null) {
            message.setData(data);
        }
        try {
            service.send(message);
        } catch (RemoteException e) {
            Log.e(TAG, "Failed to send message " + what, e);
        }
    }

    /** Hands the service's answers to the listener; a generated effect joins the recent ids. */
    public static class IncomingHandler extends Handler {
        public CinematicEffectsController mController;

        public IncomingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            CinematicEffectsController controller = mController;
            Bundle data = msg.getData();
            // An answer to a generation request names its image, which is then no longer pending.
            Uri imageUri = data.getParcelable(KEY_IMAGE_URI, Uri.class);
            if (imageUri != null) {
                sUriLinkedQueue.remove(imageUri);
            }
            if (msg.what == STATUS_GENERATED && data.containsKey(KEY_ASSET_ID)) {
                SharedPreferences prefs =
                        controller.mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                Set<String> ids = getRecentlyCinematicIds(controller.mContext);
                ids.add(String.valueOf(data.getInt(KEY_ASSET_ID)));
                prefs.edit().putStringSet(KEY_RECENT_IDS, ids).apply();
            }
            if (controller.mListener != null) {
                controller.mListener.onEffectFinished(
                        controller.mEffect, data, msg.what, msg.arg1, data.getString(KEY_MESSAGE));
            }
        }
    }

    /** Keeps the service's Messenger while bound, and registers mMessenger with it. */
    public static class EffectsServiceConnection implements ServiceConnection {
        public CinematicEffectsController mController;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mController.mService = new Messenger(service);
            mController.sendMessage(MSG_REGISTER_CLIENT, 0, null);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mController.mService = null;
        }
    }
}
