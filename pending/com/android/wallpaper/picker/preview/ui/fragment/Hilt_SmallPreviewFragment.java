/*
 * Sets up SmallPreviewFragment through Hilt, filling the widest set of injected fields in this
 * package: a repository, display and dialog helpers, a logger, preferences, a package notifier, a
 * connection helper and a main scope. onAttach(Context) or onAttach(Activity) builds the context
 * wrapper, then inject reads each value from the fragment component. Most values come from
 * singleton-scoped providers, while the connection helper comes from the activity-retained scope.
 * getContext and onGetLayoutInflater then expose that wrapper, and componentManager,
 * componentContext and injected are each filled at most once per instance.
 */
package com.android.wallpaper.picker.preview.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider$Factory;

import com.android.customization.module.logging.ThemesUserEventLogger;
import com.android.wallpaper.module.DefaultPackageStatusNotifier;
import com.android.wallpaper.picker.AppbarFragment;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideMainScopeFactory;
import com.android.wallpaper.picker.preview.ui.util.GoogleImageEffectDialogUtil;
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository;
import com.android.wallpaper.util.DisplayUtils;
import com.android.wallpaper.util.wallpaperconnection.WallpaperConnectionUtils;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.FragmentCImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SmallPreviewFragment extends AppbarFragment implements GeneratedComponentManagerHolder {
    public ViewComponentManager$FragmentContextWrapper componentContext;
    public boolean disableGetContextFix = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Runs super first so the host context exists before the wrapper is built from
     * super.getContext().
     */
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$9();
        inject();
    }

    public final Object generatedComponent() {
        // Unlocked fast path; the lock is only taken while componentManager is still null.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final Context getContext() {
        // Returns null only when there is no host context and the fix flag is false, which holds
        // before the first attach because the flag starts false.
        if (super.getContext() == null) {
            if (!this.disableGetContextFix) {
                return null;
            }
        }
        initializeComponentContext$9();
        return this.componentContext;
    }

    public final ViewModelProvider$Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Idempotent: after the first call with a host context, componentContext is non-null and later
     * calls change nothing.
     */
    public final void initializeComponentContext$9() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // The flag is set first, so repeated attaches through either onAttach overload inject
            // at most once.
            this.injected = true;
            DaggerWallpapersApplication_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl = (DaggerWallpapersApplication_HiltComponents_SingletonC.FragmentCImpl) generatedComponent();
            SmallPreviewFragment smallPreviewFragment = (SmallPreviewFragment) this;
            smallPreviewFragment.appContext = fragmentCImpl.singletonCImpl.applicationContextModule.applicationContext;
            smallPreviewFragment.categoryWallpapersRepository = (DefaultCategoryWallpapersRepository) fragmentCImpl.singletonCImpl.defaultCategoryWallpapersRepositoryProvider.get();
            smallPreviewFragment.displayUtils = (DisplayUtils) fragmentCImpl.singletonCImpl.displayUtilsProvider.get();
            smallPreviewFragment.imageEffectDialogUtil = (GoogleImageEffectDialogUtil) fragmentCImpl.singletonCImpl.googleImageEffectDialogUtilProvider.get();
            smallPreviewFragment.logger = (ThemesUserEventLogger) fragmentCImpl.singletonCImpl.googleUserEventLoggerImplProvider.get();
            // mainScope comes from a static factory method rather than from a component provider.
            smallPreviewFragment.mainScope = SharedAppModule_Companion_ProvideMainScopeFactory.provideMainScope();
            smallPreviewFragment.packageStatusNotifier = (DefaultPackageStatusNotifier) fragmentCImpl.singletonCImpl.defaultPackageStatusNotifierProvider.get();
            // Only this field reads from activityRetainedCImpl; the others read from
            // singletonCImpl or from the static factory.
            smallPreviewFragment.wallpaperConnectionUtils = (WallpaperConnectionUtils) fragmentCImpl.activityRetainedCImpl.wallpaperConnectionUtilsProvider.get();
            smallPreviewFragment.wallpaperPreferences = (DefaultGoogleWallpaperPreferences) fragmentCImpl.singletonCImpl.defaultGoogleWallpaperPreferencesProvider.get();
        }
    }

    public final void onAttach(Activity activity) {
        this.mCalled = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.componentContext;
        // On a repeat attach, findActivity unwraps the stored wrapper to its activity so it can be
        // compared with the one passed in.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$9();
        inject();
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning keeps the super inflater's configuration while swapping in a context wrapper
        // bound to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
