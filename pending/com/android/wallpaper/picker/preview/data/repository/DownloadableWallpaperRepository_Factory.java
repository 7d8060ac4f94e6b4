package com.android.wallpaper.picker.preview.data.repository;

import android.content.Context;

import com.android.wallpaper.picker.preview.data.util.GoogleLiveWallpaperDownloader;
import com.android.wallpaper.picker.preview.shared.model.DownloadStatus;
import com.android.wallpaper.picker.preview.shared.model.DownloadableWallpaperModel;
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.FlowKt__ZipKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Each get() creates a separate repository with its own state flow.
 */
public final class DownloadableWallpaperRepository_Factory implements Provider {
    public Provider categoryWallpapersRepositoryProvider;
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public Provider liveWallpaperDownloaderProvider;

    @Override
    public final Object get() {
        Context application = this.contextProvider.get();
        GoogleLiveWallpaperDownloader googleLiveWallpaperDownloader = (GoogleLiveWallpaperDownloader) this.liveWallpaperDownloaderProvider.get();
        DefaultCategoryWallpapersRepository defaultCategoryWallpapersRepository = (DefaultCategoryWallpapersRepository) this.categoryWallpapersRepositoryProvider.get();
        DownloadableWallpaperRepository downloadableWallpaperRepository = new DownloadableWallpaperRepository();
        downloadableWallpaperRepository.context = application;
        downloadableWallpaperRepository.liveWallpaperDownloader = googleLiveWallpaperDownloader;
        downloadableWallpaperRepository.categoryWallpapersRepository = defaultCategoryWallpapersRepository;
        // The download state starts at READY_TO_DOWNLOAD with a null second value.
        StateFlowImpl MutableStateFlow = StateFlowKt.MutableStateFlow(new DownloadableWallpaperModel(DownloadStatus.READY_TO_DOWNLOAD, null));
        downloadableWallpaperRepository._downloadableWallpaperModel = MutableStateFlow;
        // Callers see only the read-only view; writes go through _downloadableWallpaperModel. The
        // combined flow emits only after both this state and isDownloaderReady have each produced
        // a value. After that it recomputes whenever either changes.
        downloadableWallpaperRepository.downloadableWallpaperModel = FlowKt__ZipKt.flowCombine(new ReadonlyStateFlow(MutableStateFlow), googleLiveWallpaperDownloader.isDownloaderReady, new DownloadableWallpaperRepository$downloadableWallpaperModel$1(3, null));
        return downloadableWallpaperRepository;
    }
}
