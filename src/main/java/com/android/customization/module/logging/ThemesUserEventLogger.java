/*
 * Contract for recording user customization events: app launch, theme, color, clock, wallpaper,
 * shortcut, grid, icon and shape choices, screen entries and promo clicks. Implementations receive
 * plain values or models and decide how to report them.
 */
package com.android.customization.module.logging;

import android.content.Intent;

import com.android.customization.model.grid.GridOptionModel;
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil;

import io.grpc.Status;

import kotlin.coroutines.Continuation;

public interface ThemesUserEventLogger {
    void logAppLaunched(Intent intent);

    void logDarkThemeApplied(boolean darkThemeEnabled);

    void logThemeColorApplied(int theme, int source, int accent1);

    void logEffectProbe(int effectId, String effectName);

    void logEffectForegroundDownload(int effectId, long durationMs, String package_);

    void logEffectApply(String packageName, int action, long duration, int result);

    void logClockApplied(String clockId, boolean isClockCustomized);

    void logClockColorApplied(int colorWhich);

    void logClockSizeApplied(int clockSize);

    /**
     * Converts an option into an int screen code rather than logging anything itself.
     */
    int transformCustomizationOptionToScreenForLogging(CustomizationOptionUtil.CustomizationOption option);

    void logEnterScreen(int screen);

    void logWallpaperApplied(int wallpaperCategory, int wallpaperType, String collectionId, String wallpaperId, String effectNames);

    void logWallpaperExploreButtonClicked();

    /**
     * The status is a gRPC Status describing how the fetch ended.
     */
    void logCuratedPhotosFetched(long startTime, Status status);

    void logCuratedPhotosRendered(long startTime, boolean fromCache);

    void logShortcutApplied(String componentName, String shortcutSlotId);

    void logGridApplied(GridOptionModel gridOption);

    void logIconStyleApplied(int iconStyle);

    void logShapeApplied(String shape);

    /**
     * Continuation-passing form of a Kotlin suspend function: the Object result is either the
     * value or the coroutine suspension marker.
     */
    Object logSnapshot(Continuation continuation);

    void logPromoCarouselTileClick(String deepLink);
}
