package com.google.android.apps.wallpaper.category.wrapper;

import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository;
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository;

/**
 * A wrapper class for accessing wallpaper category repositories.
 *
 * <p>This class provides a centralized way to access both Google-specific and default wallpaper
 * category repositories.
 */
public final class GoogleWallpaperCategoryWrapper {
    /**
     * Plain holder with public fields. Both repositories stay null until a caller assigns them,
     * and nothing here checks that.
     */
    public GoogleWallpaperCategoryRepository googleWallpaperCategoryRepository;
    public DefaultWallpaperCategoryRepository defaultWallpaperCategoryRepository;
}
