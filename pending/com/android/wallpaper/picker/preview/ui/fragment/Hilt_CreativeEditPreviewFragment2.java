/*
 * Gives CreativeEditPreviewFragment2 Hilt injection and context wrapping on attach. Both onAttach
 * overloads first build a component-aware context wrapper once. They then run inject once, which
 * pulls an app context, DisplayUtils and LiveWallpaperConnectionUtils out of the fragment
 * component obtained from generatedComponent. getContext and onGetLayoutInflater hand that
 * wrapper, rather than the raw host context, to callers and to inflated views. The injected and
 * componentContext fields make repeat attaches no-ops, and the component manager is created lazily
 * under a lock.
 */
package com.android.wallpaper.picker.preview.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider$Factory;

import com.android.wallpaper.picker.AppbarFragment;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideMainScopeFactory;
import com.android.wallpaper.util.DisplayUtils;
import com.android.wallpaper.util.wallpaperconnection.LiveWallpaperConnectionUtils;
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.FragmentCImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CreativeEditPreviewFragment2 extends AppbarFragment implements GeneratedComponentManagerHolder {
    public ViewComponentManager$FragmentContextWrapper componentContext;
    public boolean disableGetContextFix = false;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$4();
        inject();
    }

    public final Object generatedComponent() {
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
        // With no host context, null is returned unless the fix flag is set; the flag is only ever
        // set inside initializeComponentContext$4 together with componentContext, so the init call
        // below never runs with a null host context.
        if (super.getContext() == null) {
            if (!this.disableGetContextFix) {
                return null;
            }
        }
        initializeComponentContext$4();
        return this.componentContext;
    }

    public final ViewModelProvider$Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext$4() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        // Set before anything is resolved so a second onAttach does not reassign the fields; the
        // cast below means only CreativeEditPreviewFragment2 may extend this class.
        if (!this.injected) {
            this.injected = true;
            DaggerWallpapersApplication_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl = (DaggerWallpapersApplication_HiltComponents_SingletonC.FragmentCImpl) generatedComponent();
            CreativeEditPreviewFragment2 creativeEditPreviewFragment2 = (CreativeEditPreviewFragment2) this;
            creativeEditPreviewFragment2.appContext = fragmentCImpl.singletonCImpl.applicationContextModule.applicationContext;
            creativeEditPreviewFragment2.displayUtils = (DisplayUtils) fragmentCImpl.singletonCImpl.displayUtilsProvider.get();
            creativeEditPreviewFragment2.liveWallpaperConnectionUtils = (LiveWallpaperConnectionUtils) fragmentCImpl.activityRetainedCImpl.liveWallpaperConnectionUtilsProvider.get();
            SharedAppModule_Companion_ProvideMainScopeFactory.provideMainScope();
        }
    }

    public final void onAttach(Activity activity) {
        this.mCalled = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity
        // is the one now attaching; a different activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$4();
        inject();
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone see the fragment's wrapper, so they can resolve
        // dependencies from the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
