/*
 * Acts as the process-wide crash handler set by WallpapersApplication.onCreate: on an uncaught
 * exception it resets two pending-status preferences from 1 to 0, then forwards the exception to
 * the previously installed default handler. Both fields must be assigned before the handler is
 * installed.
 */
package com.google.android.apps.wallpaper.picker;

import android.content.Context;

import com.android.wallpaper.module.WallpaperPickerGoogleInjector;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;

public final class WallpapersApplication$onCreate$handler$1 implements Thread.UncaughtExceptionHandler {
    public Context appContext;
    public WallpapersApplication application;

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        WallpaperPickerGoogleInjector wallpaperPickerGoogleInjector = this.application.mInjector;
        // A getClass() call on a reference fails fast with NullPointerException when it is null.
        wallpaperPickerGoogleInjector.getClass();
        this.appContext.getClass();
        DefaultGoogleWallpaperPreferences defaultGoogleWallpaperPreferences = wallpaperPickerGoogleInjector.getPreferences();
        // Reset statuses left pending by the crashing process
        if (defaultGoogleWallpaperPreferences.noBackupPrefs.getInt("pending_wallpaper_set_status", 0) == 1) {
            // commit() writes synchronously, so the reset is stored before the crashing process
            // goes on to terminate.
            defaultGoogleWallpaperPreferences.noBackupPrefs.edit().putInt("pending_wallpaper_set_status", 0).commit();
        }
        if (defaultGoogleWallpaperPreferences.noBackupPrefs.getInt("pending_daily_wallpaper_update_status", 0) == 1) {
            defaultGoogleWallpaperPreferences.noBackupPrefs.edit().putInt("pending_daily_wallpaper_update_status", 0).commit();
        }
        Thread.UncaughtExceptionHandler wrappedHandler = this.application.mWrappedHandler;
        wrappedHandler.getClass();
        // Passing the same thread and throwable on lets the earlier handler's crash handling still
        // run after the reset.
        wrappedHandler.uncaughtException(thread, th);
    }
}
