package com.android.wallpaper.module;

import android.content.Context;

/** Tells the picker's screens about installed, changed and removed packages. */
public final class DefaultPackageStatusNotifier {
    public Context appContext;
}
