/*
 * On each get, resolves the static preview factory and the interactor from their providers. Each
 * view model built therefore gets whatever those providers return at that call, together with the
 * scope the caller passes.
 */
package com.android.wallpaper.picker.common.preview.ui.viewmodel;

import com.android.wallpaper.picker.common.preview.domain.interactor.BasePreviewInteractor;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/** Builds a BasePreviewViewModel in the scope of the view model that holds it. */
public final class BasePreviewViewModel_Factory {
    public Provider staticPreviewViewModelFactoryProvider;
    public Provider interactorProvider;

    /**
     * Both providers must be set first. The scope given here is also the one the two static
     * preview view models are created in.
     */
    public final BasePreviewViewModel get(CoroutineScope viewModelScope) {
        return new BasePreviewViewModel(
                (StaticPreviewViewModel.Factory) staticPreviewViewModelFactoryProvider.get(),
                (BasePreviewInteractor) interactorProvider.get(),
                viewModelScope);
    }
}
