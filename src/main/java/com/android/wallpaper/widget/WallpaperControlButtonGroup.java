package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** The row of preview action buttons; each button is the child tagged with its type number. */
public class WallpaperControlButtonGroup extends LinearLayout {

    public WallpaperControlButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getActionButton(int type) {
        return findViewWithTag(String.valueOf(type));
    }

    public void showButton(int type, OnClickListener listener) {
        View button = getActionButton(type);
        button.setOnClickListener(listener);
        button.setVisibility(VISIBLE);
    }
}
