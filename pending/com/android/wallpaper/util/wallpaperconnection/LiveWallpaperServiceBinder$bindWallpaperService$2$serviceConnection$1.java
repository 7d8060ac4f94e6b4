package com.android.wallpaper.util.wallpaperconnection;

import android.service.wallpaper.IWallpaperService;

import kotlin.Pair;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.NotCompleted;

public final class LiveWallpaperServiceBinder$bindWallpaperService$2$serviceConnection$1
        implements WallpaperServiceConnection$WallpaperServiceConnectionListener {
    public CancellableContinuationImpl $c;

    @Override // com.android.wallpaper.util.wallpaperconnection.WallpaperServiceConnection.WallpaperServiceConnectionListener
    public final void onWallpaperServiceConnected(WallpaperServiceConnection wallpaperServiceConnection, IWallpaperService iWallpaperService) {
        // Resumes only while the wait is still pending. A second connect callback after
        // resumption, or one after cancellation, is ignored instead of resuming twice.
        if (this.$c.getState$kotlinx_coroutines_host__linux_glibc_common() instanceof NotCompleted) {
            this.$c.resumeWith(
                    new Pair(wallpaperServiceConnection, iWallpaperService));
        }
    }
}
