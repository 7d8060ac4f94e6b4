package com.android.customization.packtheme.ui.viewmodel;

import com.google.android.apps.wallpaper.category.interactor.GooglePackThemeInteractor;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.ReadonlyStateFlow;

public final class PackThemeViewModel_Factory implements Provider {

    public ApplicationContextModule_ProvideContextFactory appContextProvider;
    public Provider interactorProvider;

    @Override
    public final Object get() {
        ApplicationContextModule module = appContextProvider.module;
        // DoubleCheck memoizes, so every view model built here shares one interactor instance.
        GooglePackThemeInteractor interactor = (GooglePackThemeInteractor) interactorProvider.get();
        PackThemeViewModel model = new PackThemeViewModel();
        model.interactor = interactor;
        ReadonlyStateFlow packThemeData = interactor.packThemeData;

        // Both mapped flows read the same packThemeData. Only the byte argument tells them apart.
        PackThemeViewModel$special$$inlined$map$1 startPackThemeActivityIntentFlow =
                new PackThemeViewModel$special$$inlined$map$1((byte) 0);
        startPackThemeActivityIntentFlow.$this_unsafeTransform$inlined = packThemeData;

        // The source flow is set before the mapped flow becomes reachable through the model.
        VarHandle.storeStoreFence();
        model.startPackThemeActivityIntent = startPackThemeActivityIntentFlow;

        PackThemeViewModel$special$$inlined$map$1 startSuggestedThemePackActivityIntentFlow =
                new PackThemeViewModel$special$$inlined$map$1((byte) 1);
        startSuggestedThemePackActivityIntentFlow.$this_unsafeTransform$inlined = packThemeData;
        VarHandle.storeStoreFence();
        model.startSuggestedThemePackActivityIntent = startSuggestedThemePackActivityIntentFlow;
        model.packThemeData = packThemeData;
        model.noAppErrorMessage = interactor.noAppErrorMessage;
        // All view model fields are written before this fence, so a thread that receives the model
        // sees them initialized.
        VarHandle.storeStoreFence();

        return model;
    }
}
