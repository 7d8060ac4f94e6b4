/*
 * Converts between WallpaperDestination values and the screen names "home_screen", "lock_screen"
 * and "all_screens". toScreenList maps by ordinal, so it depends on the enum's declaration order.
 * fromScreen parses a single name and throws on anything else.
 */
package com.google.android.apps.wallpaper.module;

import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination;

import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public abstract class GoogleWallpaperPreferencesKt {
    public static final List<String> toScreenList(WallpaperDestination destination) {
        // Ordinal 0 yields both names, 1 yields only home and 2 yields only lock; any other
        // ordinal throws NoWhenBranchMatchedException.
        int ordinal = destination.ordinal();
        if (ordinal == 0) {
            String[] screens = {"home_screen", "lock_screen"};
            return CollectionsKt.listOf(screens);
        } else if (ordinal == 1) {
            return Collections.singletonList("home_screen");
        } else {
            if (ordinal == 2) {
                return Collections.singletonList("lock_screen");
            }
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final WallpaperDestination fromScreen(String screen) {
        // A null screen throws here. Each hash match is confirmed by equals, so any unknown
        // string, even one with a matching hash, ends at the IllegalStateException.
        int hashCode = screen.hashCode();
        if (hashCode != -381820416) {
            if (hashCode != -250585140) {
                if (hashCode == 98843881 && screen.equals("all_screens")) {
                    return WallpaperDestination.BOTH;
                }
            } else if (screen.equals("home_screen")) {
                return WallpaperDestination.HOME;
            }
        } else if (screen.equals("lock_screen")) {
            return WallpaperDestination.LOCK;
        }
        throw new IllegalStateException("Bad screen value ".concat(screen));
    }
}
