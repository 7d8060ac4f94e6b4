package com.google.android.apps.wallpaper.picker;

import com.android.wallpaper.picker.category.ui.viewmodel.CategoriesViewModel_Factory;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2_Factory;
import com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenCustomizationViewModel_Factory;
import com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenDiscoveryViewModel_Factory;
import com.android.wallpaper.picker.preview.ui.viewmodel.StaticWallpaperPreviewViewModel_Factory_Factory;
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel_Factory;
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersViewModel_Factory;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.InstanceFactory;
import dagger.internal.SetFactory;

/**
 * One of these is built for each view model through the builder that the activity component passes
 * in. Its DoubleCheck fields memoize only within this instance, so two view models never share
 * those objects.
 */
public final class DaggerWallpapersApplication_HiltComponents_SingletonC.ViewModelCImpl implements GeneratedComponent {
    public Provider bindCustomizationOptionsViewModelFactoryProvider;
    public CategoriesViewModel_Factory categoriesViewModelProvider;
    public CategoryWallpapersViewModel_Factory categoryWallpapersViewModelProvider;
    public Provider colorContrastSectionViewModel2Provider;
    public Provider colorCustomizationOptionProvider;
    public CustomizationPickerViewModel2_Factory customizationPickerViewModel2Provider;
    public Provider darkModeViewModelProvider;
    public InstanceFactory factoryProvider;
    public InstanceFactory factoryProvider10;
    public StaticWallpaperPreviewViewModel_Factory_Factory factoryProvider11;
    public InstanceFactory factoryProvider2;
    public InstanceFactory factoryProvider3;
    public InstanceFactory factoryProvider4;
    public InstanceFactory factoryProvider5;
    public InstanceFactory factoryProvider6;
    public InstanceFactory factoryProvider7;
    public InstanceFactory factoryProvider8;
    public InstanceFactory factoryProvider9;
    public LockscreenCustomizationViewModel_Factory lockscreenCustomizationViewModelProvider;
    public LockscreenDiscoveryViewModel_Factory lockscreenDiscoveryViewModelProvider;
    public Provider packThemeViewModelProvider;
    public Provider previewActionsViewModelProvider;
    public Provider provideViewModelCoroutineScopeProvider;
    /**
     * An InstanceFactory returns the object supplied when the component was built and never
     * creates a new one.
     */
    public InstanceFactory savedStateHandleProvider;
    /**
     * Collects the values of its member providers into one set each time it is asked.
     */
    public SetFactory setOfCustomizationOptionProvider;
    public InstanceFactory viewModelLifecycleProvider;
    public Provider wallpaperCustomizationOptionProvider;
    public WallpaperPreviewViewModel_Factory wallpaperPreviewViewModelProvider;
}
