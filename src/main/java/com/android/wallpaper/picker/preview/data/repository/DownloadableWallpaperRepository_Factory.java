/*
 * Builds a DownloadableWallpaperRepository by assigning the context, live wallpaper downloader and
 * category wallpapers repository, then sets up its download state. The mutable state starts at
 * READY_TO_DOWNLOAD with a null second argument. The exposed model combines that state with the
 * downloader's readiness flow.
 */
package com.android.wallpaper.picker.preview.data.repository;

import android.content.Context;

import com.android.wallpaper.picker.preview.data.util.GoogleLiveWallpaperDownloader;
import com.android.wallpaper.picker.preview.shared.model.DownloadStatus;
import com.android.wallpaper.picker.preview.shared.model.DownloadableWallpaperModel;
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DownloadableWallpaperRepository_Factory implements Provider {
    public Provider categoryWallpapersRepositoryProvider;
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public Provider liveWallpaperDownloaderProvider;

    @Override
    public final Object get() {
        // contextProvider is typed as the Hilt application context factory, so it needs no cast,
        // unlike the other two providers.
        Context application = this.contextProvider.get();
        GoogleLiveWallpaperDownloader googleLiveWallpaperDownloader = (GoogleLiveWallpaperDownloader) this.liveWallpaperDownloaderProvider.get();
        DefaultCategoryWallpapersRepository defaultCategoryWallpapersRepository = (DefaultCategoryWallpapersRepository) this.categoryWallpapersRepositoryProvider.get();
        // The constructor takes no arguments and the fields are assigned afterwards, so the
        // repository is incomplete until get() returns it.
        DownloadableWallpaperRepository downloadableWallpaperRepository = new DownloadableWallpaperRepository();
        downloadableWallpaperRepository.context = application;
        downloadableWallpaperRepository.liveWallpaperDownloader = googleLiveWallpaperDownloader;
        downloadableWallpaperRepository.categoryWallpapersRepository = defaultCategoryWallpapersRepository;
        // Each get() creates a fresh state flow, so repositories from separate calls do not share
        // download status.
        MutableStateFlow<DownloadableWallpaperModel> MutableStateFlow = StateFlowKt.MutableStateFlow(new DownloadableWallpaperModel(DownloadStatus.READY_TO_DOWNLOAD, null));
        downloadableWallpaperRepository._downloadableWallpaperModel = MutableStateFlow;
        // Callers see only the read-only view; writes go through _downloadableWallpaperModel. The
        // combined flow emits only after both this state and isDownloaderReady have each produced
        // a value. After that it recomputes whenever either changes. It is null while the
        // downloader is not ready.
        downloadableWallpaperRepository.downloadableWallpaperModel = FlowKt.flowCombine(FlowKt.asStateFlow(MutableStateFlow), googleLiveWallpaperDownloader.isDownloaderReady(), (model, isReady, continuation) -> isReady ? model : null);
        return downloadableWallpaperRepository;
    }
}
