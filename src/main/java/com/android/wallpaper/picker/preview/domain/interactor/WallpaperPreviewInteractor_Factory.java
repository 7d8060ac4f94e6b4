/*
 * Assembles a WallpaperPreviewInteractor from three providers on each get(), and all three
 * provider fields must be set first. The providers are untyped, so a provider wired to the wrong
 * type fails with ClassCastException at the cast rather than at build time.
 */
package com.android.wallpaper.picker.preview.domain.interactor;

import com.android.customization.picker.clock.domain.interactor.ClockPickerInteractor;
import com.android.wallpaper.picker.customization.domain.interactor.WallpaperInteractor;
import com.android.wallpaper.picker.preview.data.repository.WallpaperPreviewRepository;

import dagger.internal.Provider;

public final class WallpaperPreviewInteractor_Factory implements Provider {
    public Provider clockPickerInteractorProvider;
    public Provider wallpaperInteractorProvider;
    public Provider wallpaperPreviewRepositoryProvider;

    @Override
    public final Object get() {
        WallpaperPreviewInteractor interactor = new WallpaperPreviewInteractor();
        interactor.wallpaperPreviewRepository =
                (WallpaperPreviewRepository) wallpaperPreviewRepositoryProvider.get();
        interactor.wallpaperInteractor = (WallpaperInteractor) wallpaperInteractorProvider.get();
        interactor.clockPickerInteractor = (ClockPickerInteractor) clockPickerInteractorProvider.get();
        return interactor;
    }
}
