/*
 * Holds the title, subtitle, effect toggle list and switch listener shown in the creative effect
 * floating sheet. Its equals, hashCode and toString are value-style and built from those four
 * fields. The fields are public and mutable, so reassigning one changes the hash code computed
 * afterwards.
 */
package com.android.wallpaper.picker.preview.ui.viewmodel.floatingSheet;

import com.android.wallpaper.widget.floatingsheetcontent.WallpaperActionsToggleAdapter;

import java.util.List;

/**
 * Encapsulates view data for creative effect floating sheet.
 */
public final class CreativeEffectFloatingSheetViewModel {

    // Title and subtitle
    public String title;
    public String subtitle;

    // Creative effects switches
    public List wallpaperActions;
    /**
     * Compared by reference in equals; since equal objects then hold the same listener instance,
     * hashCode stays consistent with equals.
     */
    public WallpaperActionsToggleAdapter.WallpaperEffectSwitchListener wallpaperEffectSwitchListener;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreativeEffectFloatingSheetViewModel)) {
            return false;
        }

        CreativeEffectFloatingSheetViewModel that = (CreativeEffectFloatingSheetViewModel) o;
        // Every field must be non-null here, since title, subtitle and wallpaperActions are
        // dereferenced; wallpaperActions is compared with the List's own element-wise equality.
        return title.equals(that.title)
                && subtitle.equals(that.subtitle)
                && wallpaperActions.equals(that.wallpaperActions)
                && (wallpaperEffectSwitchListener == that.wallpaperEffectSwitchListener);
    }

    @Override
    public final int hashCode() {
        int result = title.hashCode();
        result = 31 * result + subtitle.hashCode();
        result = 31 * result + wallpaperActions.hashCode();
        result = 31 * result + wallpaperEffectSwitchListener.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "CreativeEffectFloatingSheetViewModel("
                + "title="
                + title
                + ", subtitle="
                + subtitle
                + ", wallpaperActions="
                + wallpaperActions
                + ", wallpaperEffectSwitchListener="
                + wallpaperEffectSwitchListener + ")";
    }
}
