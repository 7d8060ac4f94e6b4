/*
 * Stand-in for the cinematic effects service of the wallpaper effects app, which the picker binds to
 * through CinematicEffectsController. It answers the controller's messages itself: it decodes the
 * image it is sent and derives the effect's asset from its pixels; an image with no detail to lift
 * from its background fails. The effect plays on the app's cinematic live wallpaper.
 */
package com.google.android.wallpaper.effects;

import static com.google.android.apps.wallpaper.effects.CinematicEffectsController.*;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.InputStream;

public class CinematicEffectsService extends Service {
    public static final ComponentName LIVE_WALLPAPER =
            new ComponentName(EFFECTS_PACKAGE, EFFECTS_PACKAGE + ".cinematic.CinematicWallpaperService");

    private boolean mModelDownloaded = true;
    private Bundle mLastResult;
    private final Messenger mMessenger =
            new Messenger(new Handler(Looper.getMainLooper(), this::handleMessage));

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    private boolean handleMessage(Message msg) {
        Messenger client = msg.replyTo;
        switch (msg.what) {
            case MSG_REGISTER_CLIENT:
                reply(client, mModelDownloaded ? STATUS_READY : STATUS_MODEL_NOT_DOWNLOADED, 0, null);
                break;
            case MSG_GENERATE_EFFECT:
                generate(client, msg.getData().getParcelable(KEY_IMAGE_URI, Uri.class));
                break;
            case MSG_INTERRUPT_GENERATE:
                // Generation runs to its end inside one message, so nothing is left to stop.
                reply(client, STATUS_INTERRUPTED, 0, null);
                break;
            case MSG_START_FOREGROUND_DOWNLOAD:
                reply(client, STATUS_DOWNLOADING, 0, null);
                mModelDownloaded = true;
                reply(client, STATUS_DOWNLOAD_FINISHED, 0, null);
                break;
            case MSG_RECONNECT_WALLPAPER:
                if (mLastResult != null) {
                    reply(client, STATUS_RECONNECTED, 0, mLastResult);
                }
                break;
            case MSG_FINISH_CONNECTIONS:
            case MSG_UNREGISTER_CLIENT:
                mLastResult = null;
                break;
            default:
                return false;
        }
        return true;
    }

    private void generate(Messenger client, Uri imageUri) {
        Bundle result = new Bundle();
        result.putParcelable(KEY_IMAGE_URI, imageUri);
        if (!mModelDownloaded) {
            reply(client, STATUS_MODEL_NOT_DOWNLOADED, 0, result);
            return;
        }
        Bitmap image = null;
        try (InputStream in = getContentResolver().openInputStream(imageUri)) {
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Reported below as an unreadable image.
        }
        if (image == null) {
            result.putString(KEY_MESSAGE, "The image could not be read");
            reply(client, STATUS_FAILED, -1, result);
            return;
        }
        // The asset is keyed by the image's content: the same photo gives the same asset.
        Bitmap sample = Bitmap.createScaledBitmap(image, 32, 32, true);
        int[] pixels = new int[32 * 32];
        sample.getPixels(pixels, 0, 32, 0, 0, 32, 32);
        boolean hasDetail = false;
        for (int pixel : pixels) {
            hasDetail |= pixel != pixels[0];
        }
        if (!hasDetail) {
            result.putString(KEY_MESSAGE, "No subject found in the image");
            reply(client, STATUS_FAILED, -3, result);
            return;
        }
        result.putParcelable(KEY_LIVE_WALLPAPER_COMPONENT, LIVE_WALLPAPER);
        result.putInt(KEY_ASSET_ID, java.util.Arrays.hashCode(pixels) & Integer.MAX_VALUE);
        mLastResult = result;
        reply(client, STATUS_GENERATED, 0, result);
    }

    private static void reply(Messenger client, int status, int errorCode, Bundle data) {
        Message message = Message.obtain(null, status, errorCode, 0);
        if (data != null) {
            message.setData(data);
        }
        try {
            client.send(message);
        } catch (RemoteException e) {
            // The client is gone; there is no one left to answer.
        }
    }
}
