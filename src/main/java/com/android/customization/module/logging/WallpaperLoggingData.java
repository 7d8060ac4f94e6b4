/*
 * Holds six int hash values, three for the home screen and three for the lock screen. It is a
 * mutable value object whose equals, hashCode and toString all cover the same six fields.
 */
package com.android.customization.module.logging;

/**
 * The fields are public and mutable, so changing one after the object is placed in a hash-based
 * collection changes its hash code.
 */
public final class WallpaperLoggingData {
    public int homeCategoryHash;
    public int homeEffectIdHash;
    public int homeWallpaperIdHash;
    public int lockCategoryHash;
    public int lockEffectIdHash;
    public int lockWallpaperIdHash;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WallpaperLoggingData)) {
            return false;
        }
        WallpaperLoggingData wallpaperLoggingData = (WallpaperLoggingData) o;
        // Two instances are equal only when all six fields match. The class is final, so the
        // instanceof check admits no subclasses.
        return this.homeCategoryHash == wallpaperLoggingData.homeCategoryHash && this.homeWallpaperIdHash == wallpaperLoggingData.homeWallpaperIdHash && this.homeEffectIdHash == wallpaperLoggingData.homeEffectIdHash && this.lockCategoryHash == wallpaperLoggingData.lockCategoryHash && this.lockWallpaperIdHash == wallpaperLoggingData.lockWallpaperIdHash && this.lockEffectIdHash == wallpaperLoggingData.lockEffectIdHash;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order homeCategory, homeWallpaperId,
        // homeEffectId, lockCategory, lockWallpaperId, lockEffectId, and int overflow wraps.
        // Example with every field 1: 31, then 992, 30783, 954304, 29583455, and the result is
        // 29583456.
        int result = Integer.hashCode(this.homeCategoryHash) * 31;
        result = (Integer.hashCode(this.homeWallpaperIdHash) + result) * 31;
        result = (Integer.hashCode(this.homeEffectIdHash) + result) * 31;
        result = (Integer.hashCode(this.lockCategoryHash) + result) * 31;
        result = (Integer.hashCode(this.lockWallpaperIdHash) + result) * 31;
        return Integer.hashCode(this.lockEffectIdHash) + result;
    }

    @Override
    public final String toString() {
        int homeCategory = this.homeCategoryHash;
        int homeWallpaperId = this.homeWallpaperIdHash;
        int homeEffectId = this.homeEffectIdHash;
        int lockCategory = this.lockCategoryHash;
        int lockWallpaperId = this.lockWallpaperIdHash;
        int lockEffectId = this.lockEffectIdHash;
        // Fields appear in the same order that hashCode uses, for example
        // WallpaperLoggingData(homeCategoryHash=1, homeWallpaperIdHash=2, ...).
        StringBuilder builder = new StringBuilder("WallpaperLoggingData(homeCategoryHash=").append(homeCategory)
                .append(", homeWallpaperIdHash=").append(homeWallpaperId).append(", homeEffectIdHash=");
        builder.append(homeEffectId).append(", lockCategoryHash=").append(lockCategory).append(", lockWallpaperIdHash=");
        builder.append(lockWallpaperId);
        builder.append(", lockEffectIdHash=");
        builder.append(lockEffectId);
        builder.append(")");
        return builder.toString();
    }
}
