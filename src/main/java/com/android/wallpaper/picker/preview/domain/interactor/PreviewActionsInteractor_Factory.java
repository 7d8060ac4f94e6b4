/*
 * Builds a PreviewActionsInteractor on each get(). The download repository comes from its
 * provider, which must be set before get(). The image effects repository is made new here, so each
 * interactor has its own effect state.
 */
package com.android.wallpaper.picker.preview.domain.interactor;

import com.android.wallpaper.picker.preview.data.repository.DownloadableWallpaperRepository;
import com.android.wallpaper.picker.preview.data.repository.ImageEffectsRepository;

import dagger.internal.Provider;

public final class PreviewActionsInteractor_Factory implements Provider {
    public Provider downloadableWallpaperRepositoryProvider;

    @Override
    public final Object get() {
        PreviewActionsInteractor interactor = new PreviewActionsInteractor();
        interactor.imageEffectsRepository = new ImageEffectsRepository();
        interactor.downloadableWallpaperRepository =
                (DownloadableWallpaperRepository) downloadableWallpaperRepositoryProvider.get();
        return interactor;
    }
}
