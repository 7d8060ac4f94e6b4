package com.android.wallpaper.picker.common.preview.ui.viewmodel;

/**
 * Holds a BasePreviewViewModel_Factory as its only, publicly assignable state.
 */
public final class BasePreviewViewModel_Factory_Impl {

    public BasePreviewViewModel_Factory delegateFactory;
}
