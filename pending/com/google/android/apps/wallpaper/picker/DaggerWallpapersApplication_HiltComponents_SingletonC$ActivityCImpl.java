package com.google.android.apps.wallpaper.picker;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$InternalFactoryFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.InstanceFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity-level Hilt component. It keeps links to its SingletonC and ActivityRetainedC parents
 * and to itself.
 */
public final class DaggerWallpapersApplication_HiltComponents_SingletonC.ActivityCImpl implements GeneratedComponent {
    public Provider darkModeLifecycleUtilProvider;
    public Provider defaultCustomizationOptionViewUtilProvider;
    public Provider googleClockViewFactoryProvider;
    public Provider googleIconStyleViewUtilProvider;
    public Provider themePickerCustomizationOptionViewUtilProvider;
    public Provider themePickerIconStyleViewUtilProvider;
    public Provider provideFragmentActivityProvider;
    public InstanceFactory activityProvider;
    public DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl singletonCImpl;
    public DaggerWallpapersApplication_HiltComponents_SingletonC.ActivityRetainedCImpl activityRetainedCImpl;
    public DaggerWallpapersApplication_HiltComponents_SingletonC.ActivityCImpl activityCImpl;

    /**
     * A new factory, key map and builder are built on every call, and nothing here caches them.
     */
    public final DefaultViewModelFactories$InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Class names of the view models that are created through Hilt
        Map keys = new LinkedHashMap<>(9);
        Boolean injected = Boolean.TRUE;
        keys.put("com.android.wallpaper.picker.category.ui.viewmodel.CategoriesViewModel", injected);
        keys.put("com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersViewModel", injected);
        keys.put("com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2", injected);
        keys.put("com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenCustomizationViewModel", injected);
        keys.put("com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenDiscoveryViewModel", injected);
        keys.put("com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel", injected);
        // The map is wrapped as unmodifiable, so the names handed to the factory cannot change
        // afterwards.
        Map keyMap = keys.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(keys);
        LazyClassKeyMap keySet = new LazyClassKeyMap();
        // Keys are class-name strings, so lookups go by name and the view model classes do not
        // have to be loaded to build this map.
        keySet.delegate = keyMap;
        // Orders the field stores above before any later store that publishes the object. Another
        // thread that sees the reference then also sees its fields. The fences further down do the
        // same for the builder and the factory.
        VarHandle.storeStoreFence();
        DaggerWallpapersApplication_HiltComponents_SingletonC.ViewModelCBuilder builder = new DaggerWallpapersApplication_HiltComponents_SingletonC.ViewModelCBuilder();
        builder.singletonCImpl = singletonCImpl;
        // The view model builder gets only the singleton and retained components, not this
        // activity component.
        builder.activityRetainedCImpl = activityRetainedCImpl;
        VarHandle.storeStoreFence();
        DefaultViewModelFactories$InternalFactoryFactory factory = new DefaultViewModelFactories$InternalFactoryFactory();
        factory.keySet = keySet;
        factory.viewModelComponentBuilder = builder;
        VarHandle.storeStoreFence();
        return factory;
    }
}
