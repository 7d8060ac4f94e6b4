/*
 * Builds a GoogleThirdPartyCategoryInteractorImpl from the category repository and the shared
 * background coroutine scope. get() sets both fields, reads the repository's third-party app
 * category into categories, and fences the stores before returning.
 */
package com.google.android.apps.wallpaper.category.interactor;

import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory;
import com.google.android.apps.wallpaper.category.data.repository.GoogleWallpaperCategoryRepository;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.CoroutineScope;

public final class GoogleThirdPartyCategoryInteractorImpl_Factory implements Provider {
    public Provider googleWallpaperCategoryRepositoryProvider;

        @Override
    public final Object get() {
                GoogleWallpaperCategoryRepository googleWallpaperCategoryRepository =
                        (GoogleWallpaperCategoryRepository) this.googleWallpaperCategoryRepositoryProvider.get();
                // The scope comes from a static module call rather than an injected provider
                // field, so only the repository provider must be set before get().
                CoroutineScope backgroundScope = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope();
                GoogleThirdPartyCategoryInteractorImpl googleThirdPartyCategoryInteractorImpl = new GoogleThirdPartyCategoryInteractorImpl();
                googleThirdPartyCategoryInteractorImpl.googleWallpaperCategoryRepository = googleWallpaperCategoryRepository;
                googleThirdPartyCategoryInteractorImpl.backgroundScope = backgroundScope;
                // getThirdPartyAppCategory() is called once per get(), here at construction, and
                // the interactor keeps whatever that call returns.
                googleThirdPartyCategoryInteractorImpl.categories =
                        googleWallpaperCategoryRepository.getThirdPartyAppCategory();
                VarHandle.storeStoreFence();
        return googleThirdPartyCategoryInteractorImpl;
    }
}
