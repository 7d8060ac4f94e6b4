package com.android.wallpaper.picker.common.preview.ui.binder;

import com.android.wallpaper.config.Flags;
import com.android.wallpaper.util.DisplayUtils;

/** Binds the theme picker's workspace of the previews, on top of the wallpaper picker's one. */
public final class ThemePickerWorkspaceBinder {
    public DefaultWorkspaceBinder defaultWorkspaceBinder;
    public DisplayUtils displayUtils;
    public Flags baseFlags;
}
