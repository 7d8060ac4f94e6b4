package com.android.wallpaper.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.android.wallpaper.module.WallpaperPersister.SetWallpaperCallback;

/** Holds how the last attempt to set a wallpaper went, for the screen that made it. */
public class SetWallpaperViewModel extends ViewModel {
    /** True once the wallpaper is set, false when setting it failed. */
    public final MutableLiveData<Boolean> mStatus = new MutableLiveData<>();

    /** A callback that records the outcome in the provider's view model. */
    public static SetWallpaperCallback getCallback(ViewModelProvider viewModelProvider) {
        SetWallpaperViewModel viewModel = viewModelProvider.get(SetWallpaperViewModel.class);
        return new SetWallpaperCallback() {
            @Override
            public void onSuccess(WallpaperInfo wallpaperInfo, int destination) {
                viewModel.mStatus.postValue(true);
            }

            @Override
            public void onError(Throwable throwable) {
                viewModel.mStatus.postValue(false);
            }
        };
    }
}
