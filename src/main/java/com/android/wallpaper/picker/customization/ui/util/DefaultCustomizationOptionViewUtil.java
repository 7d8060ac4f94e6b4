/*
 * Supplies the default customization views for the picker: no clock preview, one wallpapers entry
 * per screen, and no floating sheets. getOptionEntries first resolves the Flags object through the
 * Hilt singleton component using the application context of context. It then inflates the
 * wallpapers entry layout and pairs it with the lock or home WALLPAPERS option, depending on the
 * given screen.
 */
package com.android.wallpaper.picker.customization.ui.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.wallpaper.config.Flags;
import com.android.wallpaper.model.Screen;
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsData;
import com.google.android.apps.wallpaper.R;
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC;

import dagger.hilt.EntryPoints;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class DefaultCustomizationOptionViewUtil implements CustomizationOptionViewUtil {
    /**
     * Must be set before getOptionEntries runs, because that method calls getApplicationContext on
     * it to reach the Hilt entry point.
     */
    public Context context;

    @Override
    public final View createClockPreviewAndAddToParent(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        return null;
    }

    @Override
    public final List getOptionEntries(CustomizationOptionsData customizationOptionsData, Screen screen, LinearLayout linearLayout, LayoutInflater layoutInflater) {
        List listBuilder;
        ((Flags) ((DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl) EntryPoints.get(this.context.getApplicationContext(), DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl.class)).provideFlagsProvider.get()).getClass();
        // Ordinal 0 gets the lock-screen wallpapers option and 1 the home-screen one. Any other
        // Screen value throws.
        int ordinal = screen.ordinal();
        if (ordinal == 0) {
            DefaultCustomizationOptionUtil.DefaultLockCustomizationOption lockOption = DefaultCustomizationOptionUtil.DefaultLockCustomizationOption.WALLPAPERS;
            // Passing false for attachToRoot means linearLayout is used only for layout
            // parameters, so the caller has to add the returned view itself.
            View lockEntry = layoutInflater.inflate(R.layout.customization_option_entry_wallpapers, linearLayout, false);
            // The single-element list cannot be changed, so callers wanting more entries must
            // build their own list.
            listBuilder = Collections.singletonList(new Pair(lockOption, lockEntry));
        } else if (ordinal == 1) {
            DefaultCustomizationOptionUtil.DefaultHomeCustomizationOption homeOption = DefaultCustomizationOptionUtil.DefaultHomeCustomizationOption.WALLPAPERS;
            View homeEntry = layoutInflater.inflate(R.layout.customization_option_entry_wallpapers, linearLayout, false);
            listBuilder = Collections.singletonList(new Pair(homeOption, homeEntry));
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return listBuilder;
    }

    @Override
    public final Map initFloatingSheet(CustomizationOptionsData customizationOptionsData, FrameLayout frameLayout, LayoutInflater layoutInflater) {
        // An empty map means no floating sheet is set up for any option.
        return Collections.emptyMap();
    }
}
