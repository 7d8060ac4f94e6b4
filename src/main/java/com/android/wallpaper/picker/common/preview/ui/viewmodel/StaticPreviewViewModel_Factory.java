package com.android.wallpaper.picker.common.preview.ui.viewmodel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

/** What a StaticPreviewViewModel is built from; its assisted factory builds one per screen. */
public final class StaticPreviewViewModel_Factory {
    public Provider interactorProvider;
    public ApplicationContextModule_ProvideContextFactory contextProvider;
}
