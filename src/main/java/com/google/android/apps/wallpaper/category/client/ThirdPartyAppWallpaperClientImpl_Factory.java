/*
 * Builds a ThirdPartyAppWallpaperClientImpl from four injected client providers. get() pulls the
 * default, legacy, pixel and creative clients, casts each to its concrete type, assigns them to
 * the new object's fields, and fences those stores before returning it. The four provider fields
 * are public and must all be set before get() is called, or the first unset one throws
 * NullPointerException.
 */
package com.google.android.apps.wallpaper.category.client;

import com.android.wallpaper.picker.category.client.DefaultWallpaperCategoryClientImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class ThirdPartyAppWallpaperClientImpl_Factory implements Provider {
    /**
     * If any of these providers yields an object that is not the expected concrete class, the
     * matching cast in get() fails with ClassCastException.
     */
    public Provider defaultWallpaperCategoryClientProvider;
    public Provider legacyWallpaperClientProvider;
    public Provider pixelWallpaperClientProvider;
    public Provider creativeCategoryClientProvider;

    @Override
    public final Object get() {
        DefaultWallpaperCategoryClientImpl defaultWallpaperCategoryClientImpl = (DefaultWallpaperCategoryClientImpl) this.defaultWallpaperCategoryClientProvider.get();
        LegacyWallpaperClientImpl legacyWallpaperClientImpl = (LegacyWallpaperClientImpl) this.legacyWallpaperClientProvider.get();
        PixelWallpaperClientImpl pixelWallpaperClientImpl = (PixelWallpaperClientImpl) this.pixelWallpaperClientProvider.get();
        CreativeCategoryClientImpl creativeCategoryClientImpl = (CreativeCategoryClientImpl) this.creativeCategoryClientProvider.get();
        ThirdPartyAppWallpaperClientImpl thirdPartyAppWallpaperClientImpl = new ThirdPartyAppWallpaperClientImpl();
        thirdPartyAppWallpaperClientImpl.defaultWallpaperCategoryClient = defaultWallpaperCategoryClientImpl;
        thirdPartyAppWallpaperClientImpl.legacyWallpaperClient = legacyWallpaperClientImpl;
        thirdPartyAppWallpaperClientImpl.pixelWallpaperClient = pixelWallpaperClientImpl;
        thirdPartyAppWallpaperClientImpl.creativeCategoryClient = creativeCategoryClientImpl;
        VarHandle.storeStoreFence();
        return thirdPartyAppWallpaperClientImpl;
    }
}
