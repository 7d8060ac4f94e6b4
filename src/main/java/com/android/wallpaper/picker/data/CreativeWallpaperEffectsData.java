/*
 * Holds the effects data for a creative wallpaper: a bottom-sheet title and subtitle, the current
 * effect id, and two URIs, one for the clear action and one for the effects. Every field is final,
 * and equals, hashCode and toString all use the same five fields, so instances built from equal
 * arguments compare equal and hash alike.
 */
package com.android.wallpaper.picker.data;

import android.net.Uri;


public final class CreativeWallpaperEffectsData {
    public final String currentEffectId;
    public final String effectsBottomSheetSubtitle;
    public final String effectsBottomSheetTitle;
    public final Uri clearActionUri;
    public final Uri effectsUri;

    /**
     * Arguments come in the order title, subtitle, effect id, clear URI, effects URI, which is
     * also the order the other methods use.
     */
    public CreativeWallpaperEffectsData(String effectsBottomSheetTitle, String effectsBottomSheetSubtitle, String currentEffectId, Uri clearActionUri, Uri effectsUri) {
        this.effectsBottomSheetTitle = effectsBottomSheetTitle;
        this.effectsBottomSheetSubtitle = effectsBottomSheetSubtitle;
        this.currentEffectId = currentEffectId;
        this.clearActionUri = clearActionUri;
        this.effectsUri = effectsUri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CreativeWallpaperEffectsData) {
            CreativeWallpaperEffectsData other = (CreativeWallpaperEffectsData) obj;
            // Each field of this instance is compared with its own equals, and the constructor
            // checks nothing, so a null field here throws NullPointerException.
            if (this.effectsBottomSheetTitle.equals(other.effectsBottomSheetTitle) && this.effectsBottomSheetSubtitle.equals(other.effectsBottomSheetSubtitle) && this.currentEffectId.equals(other.currentEffectId) && this.clearActionUri.equals(other.clearActionUri) && this.effectsUri.equals(other.effectsUri)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Expands to ((((title*31 + subtitle)*31 + effectId)*31 + clearUri)*31 + effectsUri), with
        // int overflow wrapping.
        return this.effectsUri.hashCode() + ((this.clearActionUri.hashCode() + (((this.effectsBottomSheetTitle.hashCode() * 31 + this.effectsBottomSheetSubtitle.hashCode()) * 31 + this.currentEffectId.hashCode()) * 31)) * 31);
    }

    @Override
    public final String toString() {
        Uri clearUri = this.clearActionUri;
        Uri effectsUri = this.effectsUri;
        StringBuilder builder = new StringBuilder("CreativeWallpaperEffectsData(effectsBottomSheetTitle=").append(this.effectsBottomSheetTitle).append(", effectsBottomSheetSubtitle=").append(this.effectsBottomSheetSubtitle).append(", currentEffectId=");
        builder.append(this.currentEffectId);
        builder.append(", clearActionUri=");
        builder.append(clearUri);
        builder.append(", effectsUri=");
        builder.append(effectsUri);
        builder.append(")");
        return builder.toString();
    }
}
