/*
 * Dagger provider that builds a PackThemeViewModel by pulling the interactor from its provider and
 * copying the interactor's packThemeData and noAppErrorMessage onto the new model. A store fence
 * before returning keeps those field writes ordered ahead of publishing the instance.
 */
package com.android.customization.packtheme.ui.viewmodel;

import com.google.android.apps.wallpaper.category.interactor.GooglePackThemeInteractor;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.StateFlow;

public final class PackThemeViewModel_Factory implements Provider {

    public ApplicationContextModule_ProvideContextFactory appContextProvider;
    public Provider interactorProvider;

    @Override
    public final Object get() {
        // Each get call asks interactorProvider again, so whether models share an interactor
        // depends on that provider's scope.
        GooglePackThemeInteractor interactor = (GooglePackThemeInteractor) interactorProvider.get();
        PackThemeViewModel model = new PackThemeViewModel();
        model.interactor = interactor;
        // The intent flows derive from packThemeData in the view model.
        StateFlow packThemeData = interactor.packThemeData;
        model.packThemeData = packThemeData;
        model.noAppErrorMessage = interactor.noAppErrorMessage;
        VarHandle.storeStoreFence();

        return model;
    }
}
