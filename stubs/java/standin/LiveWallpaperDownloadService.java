/*
 * Stand-in for the download service of a live wallpaper app (the Pixel live wallpapers app), which
 * the picker binds through IpcDownloadableService to download a wallpaper that the app declares
 * but has not enabled yet. The bind intent names the wallpaper; downloading it enables the app's
 * wallpaper service, as the app does once the wallpaper's content is on the device.
 */
package standin;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.service.wallpaper.WallpaperService;

import com.android.wallpaper.util.IpcDownloadableService;

public class LiveWallpaperDownloadService extends Service {
    /** Replies to the picker: downloaded, downloading, failed, cancelled, leave the preview. */
    public static final int DOWNLOADED = 1;
    public static final int DOWNLOADING = 2;
    public static final int FAILED = 3;
    public static final int CANCELLED = 4;
    public static final int FINISH = 6;

    private ComponentName mWallpaper;
    private final Messenger mMessenger =
            new Messenger(new Handler(Looper.getMainLooper(), this::handleMessage));

    @Override
    public IBinder onBind(Intent intent) {
        mWallpaper = intent.getParcelableExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName.class);
        return mMessenger.getBinder();
    }

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case IpcDownloadableService.MSG_DOWNLOAD:
                reply(msg.replyTo, DOWNLOADING);
                reply(msg.replyTo, download() ? DOWNLOADED : FAILED);
                return true;
            case IpcDownloadableService.MSG_CANCEL_DOWNLOAD:
                reply(msg.replyTo, CANCELLED);
                reply(msg.replyTo, FINISH);
                return true;
            default:
                return false;
        }
    }

    /** Enables the wallpaper's service; false when this app does not declare it. */
    private boolean download() {
        PackageManager packageManager = getPackageManager();
        if (mWallpaper == null || packageManager.queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(mWallpaper),
                PackageManager.MATCH_DISABLED_COMPONENTS).isEmpty()) {
            return false;
        }
        packageManager.setComponentEnabledSetting(mWallpaper,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        return true;
    }

    private static void reply(Messenger client, int what) {
        try {
            client.send(Message.obtain(null, what));
        } catch (RemoteException e) {
            // The picker is gone; nobody is left to tell.
        }
    }
}
