/*
 * Assembles a GooglePackThemeInteractor from the pack-theme repository and the application
 * context. get() stores the repository, exposes the repository's mutable pack-theme state as a
 * read-only StateFlow, and resolves the uninstall toast text once. It then fences the field stores
 * before returning the object.
 */
package com.google.android.apps.wallpaper.category.interactor;

import android.content.Context;

import com.google.android.apps.wallpaper.R;
import com.google.android.apps.wallpaper.category.data.repository.GooglePackThemeRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class GooglePackThemeInteractor_Factory implements Provider {
    public Provider packThemeRepositoryProvider;
    public ApplicationContextModule_ProvideContextFactory contextProvider;

        @Override
    public final Object get() {
                GooglePackThemeRepository googlePackThemeRepository =
                        (GooglePackThemeRepository) this.packThemeRepositoryProvider.get();
                Context context1 = this.contextProvider.get();
                GooglePackThemeInteractor googlePackThemeInteractor = new GooglePackThemeInteractor();
                googlePackThemeInteractor.packThemeRepository = googlePackThemeRepository;
                // Reading _packThemeData directly makes the interactor observe the same flow the
                // repository writes to. asStateFlow only hides the setters, so repository updates
                // still reach the interactor's collectors.
                MutableStateFlow stateFlowImpl = googlePackThemeRepository._packThemeData;
                StateFlow readonlyStateFlow = FlowKt.asStateFlow(stateFlowImpl);
                googlePackThemeInteractor.packThemeData = readonlyStateFlow;
                // The string is looked up once at construction, so a later locale change is not
                // reflected in this instance's message.
                googlePackThemeInteractor.noAppErrorMessage =
                        context1.getString(R.string.pack_theme_uninstall_toast);
                VarHandle.storeStoreFence();
        return googlePackThemeInteractor;
    }
}
