/*
 * Lays out a hideable bottom sheet as the only child of a coordinator layout, pinned to the bottom
 * at full width, and swaps which content fills it.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.wallpaper.widget.floatingsheetcontent.WallpaperEffectsContent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** A bottom sheet over the preview that shows one content at a time. */
public class FloatingSheet extends CoordinatorLayout {
    public final BottomSheetBehavior<FrameLayout> floatingSheetBehavior = new BottomSheetBehavior<>();
    private final FrameLayout mSheet;

    public FloatingSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSheet = new FrameLayout(context);
        LayoutParams params =
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // The behavior is attached through the child's layout params, which is how the coordinator
        // layout drives the sheet's dragging and states.
        params.setBehavior(floatingSheetBehavior);
        floatingSheetBehavior.setHideable(true);
        addView(mSheet, params);
    }

    /** Shows the content of the given type (2 is the wallpaper effects) in the sheet. */
    public void putFloatingSheetContent(int type, WallpaperEffectsContent content) {
        // Clearing first keeps one content at a time and detaches any earlier content view, so the
        // same content can be put again; the tag records which type is showing.
        mSheet.removeAllViews();
        mSheet.setTag(type);
        mSheet.addView(content.wallpaperEffectsView);
    }

    public void collapse() {
        floatingSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
