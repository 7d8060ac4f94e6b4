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
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl;

import dagger.hilt.EntryPoints;

import java.util.Map;

import kotlin.LazyKt__LazyJVMKt$$ExternalSyntheticBUOutline0;
import kotlin.Pair;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;
import kotlin.collections.EmptyMap;
import kotlin.collections.builders.ListBuilder;

/**
 * Minimal option set: one wallpapers entry per screen, no clock preview and no floating sheets.
 */
public final class DefaultCustomizationOptionViewUtil implements CustomizationOptionViewUtil {
    public Context context;

    @Override
    public final View createClockPreviewAndAddToParent(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        // There is no clock preview in this variant, so callers must handle null.
        return null;
    }

    @Override
    public final ListBuilder getOptionEntries(CustomizationOptionsData customizationOptionsData, Screen screen, LinearLayout linearLayout, LayoutInflater layoutInflater) {
        ListBuilder listBuilder;
        ((Flags) ((DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl) EntryPoints.get(this.context.getApplicationContext(), DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl.class)).provideFlagsProvider.get()).getClass();
        // Ordinal 0 gets the lock-screen wallpapers option and 1 the home-screen one. Any other
        // Screen value reaches the helper call below.
        int ordinal = screen.ordinal();
        if (ordinal == 0) {
            ListBuilder lockBuilder = CollectionsKt__CollectionsJVMKt.createListBuilder();
            DefaultCustomizationOptionUtil$DefaultLockCustomizationOption lockOption = DefaultCustomizationOptionUtil$DefaultLockCustomizationOption.WALLPAPERS;
            // attachToRoot is false, so the view takes its layout params from linearLayout but is
            // not added to it. The caller attaches it.
            View lockEntry = layoutInflater.inflate(R.layout.customization_option_entry_wallpapers, linearLayout, false);
            lockBuilder.add(new Pair(lockOption, lockEntry));
            listBuilder = CollectionsKt__CollectionsJVMKt.build(lockBuilder);
        } else if (ordinal == 1) {
            ListBuilder homeBuilder = CollectionsKt__CollectionsJVMKt.createListBuilder();
            DefaultCustomizationOptionUtil$DefaultHomeCustomizationOption homeOption = DefaultCustomizationOptionUtil$DefaultHomeCustomizationOption.WALLPAPERS;
            View homeEntry = layoutInflater.inflate(R.layout.customization_option_entry_wallpapers, linearLayout, false);
            homeBuilder.add(new Pair(homeOption, homeEntry));
            listBuilder = CollectionsKt__CollectionsJVMKt.build(homeBuilder);
        } else {
            // Null is returned only if this call comes back normally.
            LazyKt__LazyJVMKt$$ExternalSyntheticBUOutline0.m();
            listBuilder = null;
        }
        return listBuilder;
    }

    @Override
    public final Map initFloatingSheet(CustomizationOptionsData customizationOptionsData, FrameLayout frameLayout, LayoutInflater layoutInflater) {
        // No floating sheets. The shared empty map is read-only, so callers must not add to it.
        return EmptyMap.INSTANCE;
    }
}
