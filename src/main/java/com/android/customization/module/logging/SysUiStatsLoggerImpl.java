/*
 * Holds an event's values in public fields that a caller sets before calling log. Unset fields
 * keep Java's defaults of 0, false or null. Nothing is reset after logging, so a second log() call
 * writes the same values again unless fields change.
 */
package com.android.customization.module.logging;

import android.util.StatsEvent;
import android.util.StatsLog;

/**
 * One style picker event for the platform's statistics service: the caller fills the fields that
 * the event has, and log() writes them all, in field order, as one atom.
 */
public final class SysUiStatsLoggerImpl {
    /** The atom of the style picker's events. */
    public static final int STYLE_UI_CHANGED = 179;

    /**
     * Declared as a byte but written with writeInt, so it widens with its sign: byte -1 logs as
     * -1.
     */
    public byte action;
    public int screen;
    public int seedColor;
    public int colorSource;
    public int colorVariant;
    public int clockIdHash;
    public int clockSeedColor;
    /**
     * This and toggleOn are the only booleans and go through writeBoolean.
     */
    public boolean useClockCustomization;
    public int clockSize;
    public int launcherGridHash;
    public int shapeHash;
    public int iconStyle;
    public boolean toggleOn;
    public int homeCategoryHash;
    public int homeWallpaperIdHash;
    public int homeEffectIdHash;
    public int lockCategoryHash;
    public int lockWallpaperIdHash;
    public int lockEffectIdHash;
    public int effectIdHash;
    public int effectPackageHash;
    /**
     * The only long field; it is written with writeLong.
     */
    public long timeElapsedMillis;
    public int effectAction;
    public int effectResultCode;
    public int wallpaperCategory;
    public int wallpaperType;
    public int statusCode;
    public int launchedPreference;
    /**
     * Unlike deepLink, these two string fields have no initial value and stay null until set.
     */
    public String shortcut;
    public String shortcutSlotId;
    public String deepLink = "";
    public int appSessionId;

    public void log() {
        // Each write fills the next atom field in turn, so the calls must stay in this order.
        // Moving or dropping one shifts every later value into the wrong field.
        StatsEvent event =
                StatsEvent.newBuilder()
                        .setAtomId(STYLE_UI_CHANGED)
                        .writeInt(action)
                        .writeInt(screen)
                        .writeInt(seedColor)
                        .writeInt(colorSource)
                        .writeInt(colorVariant)
                        .writeInt(clockIdHash)
                        .writeInt(clockSeedColor)
                        .writeBoolean(useClockCustomization)
                        .writeInt(clockSize)
                        .writeInt(launcherGridHash)
                        .writeInt(shapeHash)
                        .writeInt(iconStyle)
                        .writeBoolean(toggleOn)
                        .writeInt(homeCategoryHash)
                        .writeInt(homeWallpaperIdHash)
                        .writeInt(homeEffectIdHash)
                        .writeInt(lockCategoryHash)
                        .writeInt(lockWallpaperIdHash)
                        .writeInt(lockEffectIdHash)
                        .writeInt(effectIdHash)
                        .writeInt(effectPackageHash)
                        .writeLong(timeElapsedMillis)
                        .writeInt(effectAction)
                        .writeInt(effectResultCode)
                        .writeInt(wallpaperCategory)
                        .writeInt(wallpaperType)
                        .writeInt(statusCode)
                        .writeInt(launchedPreference)
                        .writeString(shortcut)
                        .writeString(shortcutSlotId)
                        .writeString(deepLink)
                        .writeInt(appSessionId)
                        .usePooledBuffer()
                        .build();
        // The event was built from the fields as they stood at this call, so changes made
        // afterwards reach only a later log().
        StatsLog.write(event);
    }
}
