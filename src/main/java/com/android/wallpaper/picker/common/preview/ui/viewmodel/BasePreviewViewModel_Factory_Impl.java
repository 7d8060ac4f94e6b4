/*
 * Implements BasePreviewViewModel.Factory by passing the given scope to delegateFactory.get;
 * delegateFactory must be set before create is called, or it throws NullPointerException.
 */
package com.android.wallpaper.picker.common.preview.ui.viewmodel;

import kotlinx.coroutines.CoroutineScope;

public final class BasePreviewViewModel_Factory_Impl implements BasePreviewViewModel.Factory {

    public BasePreviewViewModel_Factory delegateFactory;

    @Override
    public final BasePreviewViewModel create(CoroutineScope viewModelScope) {
        return delegateFactory.get(viewModelScope);
    }
}
