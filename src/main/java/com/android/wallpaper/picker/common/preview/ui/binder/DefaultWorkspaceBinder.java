package com.android.wallpaper.picker.common.preview.ui.binder;

/** Binds the workspace of the picker's previews; their callbacks go to the callback binder. */
public final class DefaultWorkspaceBinder {
    public WorkspaceCallbackBinder workspaceCallbackBinder;
}
