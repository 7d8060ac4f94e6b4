/*
 * Builds the top-level GoogleWallpaperCategoryClientImpl from the individual category clients.
 * get() resolves all eight dependencies first and passes the five category clients through the
 * constructor. It then sets the API client, logger and time utility as fields and fences those
 * writes before returning. Each call produces a new instance, and whether the inner clients are
 * shared depends on the providers wired in.
 */
package com.google.android.apps.wallpaper.category.client;

import com.android.customization.module.logging.ThemesUserEventLogger;
import com.android.wallpaper.util.CuratedPhotosTimeUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class GoogleWallpaperCategoryClientImpl_Factory implements Provider {
  public Provider backdropCategoryClientProvider;

  public Provider creativeCategoryClientProvider;

  public Provider thirdPartyAppWallpaperClientProvider;

  public Provider legacyWallpaperClientProvider;

  public Provider pixelWallpaperClientProvider;

  public Provider photosApiClientProvider;

  public Provider loggerProvider;

  public Provider curatedPhotosTimeUtilProvider;

  @Override
  public final Object get() {
    BackdropCategoryClientImpl firstParam =
        (BackdropCategoryClientImpl) this.backdropCategoryClientProvider.get();

    CreativeCategoryClientImpl secondParam =
        (CreativeCategoryClientImpl) this.creativeCategoryClientProvider.get();

    ThirdPartyAppWallpaperClientImpl thirdParam =
        (ThirdPartyAppWallpaperClientImpl) this.thirdPartyAppWallpaperClientProvider.get();

    LegacyWallpaperClientImpl fourthParam =
        (LegacyWallpaperClientImpl) this.legacyWallpaperClientProvider.get();

    PixelWallpaperClientImpl fifthParam =
        (PixelWallpaperClientImpl) this.pixelWallpaperClientProvider.get();

    PhotosApiClient sixthParam = (PhotosApiClient) this.photosApiClientProvider.get();

    ThemesUserEventLogger seventhParam = (ThemesUserEventLogger) this.loggerProvider.get();

    CuratedPhotosTimeUtil eighthParam =
        (CuratedPhotosTimeUtil) this.curatedPhotosTimeUtilProvider.get();

    // The argument order is legacy, backdrop, pixel, creative, then third-party, which is not the
    // order in which they were fetched above.
    GoogleWallpaperCategoryClientImpl instance = new GoogleWallpaperCategoryClientImpl(
        fourthParam, firstParam, fifthParam, secondParam, thirdParam);
    // These three are injected only after construction, so code running inside the constructor
    // still sees them unset.
    instance.photosApiClient = sixthParam;
    instance.logger = seventhParam;
    instance.curatedPhotosTimeUtil = eighthParam;
    VarHandle.storeStoreFence();

    return instance;
  }
}
