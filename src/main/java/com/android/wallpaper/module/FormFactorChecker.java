package com.android.wallpaper.module;

import android.content.Context;

/** Tells the kind of device the picker runs on. */
public interface FormFactorChecker {
    int getFormFactor(Context context);
}
