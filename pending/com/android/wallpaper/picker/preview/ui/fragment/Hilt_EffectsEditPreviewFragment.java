/*
 * Attaches Hilt to EffectsEditPreviewFragment. On either onAttach it wraps the host context once
 * and injects once, filling appContext, liveWallpaperConnectionUtils and mainScope from the
 * fragment component. generatedComponent creates a FragmentComponentManager lazily and reuses it.
 * inject casts the result to the generated FragmentCImpl to reach the singleton and
 * activity-retained providers. getContext, getDefaultViewModelProviderFactory and
 * onGetLayoutInflater route context lookups, view models and inflation through that component.
 */
package com.android.wallpaper.picker.preview.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider$Factory;

import com.android.wallpaper.picker.AppbarFragment;
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideMainScopeFactory;
import com.android.wallpaper.util.wallpaperconnection.LiveWallpaperConnectionUtils;
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.FragmentCImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_EffectsEditPreviewFragment extends AppbarFragment implements GeneratedComponentManagerHolder {
    public ViewComponentManager$FragmentContextWrapper componentContext;
    public boolean disableGetContextFix = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject so the fields are resolved on the first attach only.
     */
    public boolean injected = false;

    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$6();
        inject();
    }

    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null check, made under the lock, keeps two racing callers from
                // creating two managers.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final Context getContext() {
        // Worked case: before attach the host context is null and the flag is false, so null is
        // returned; after attach the host context is set and the cached wrapper is returned
        // instead.
        if (super.getContext() == null) {
            if (!this.disableGetContextFix) {
                return null;
            }
        }
        initializeComponentContext$6();
        return this.componentContext;
    }

    public final ViewModelProvider$Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate to Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext$6() {
        if (this.componentContext == null) {
            // Runs only while componentContext is null, so the wrapper and the flag read on the
            // next line are captured together on the first call.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            DaggerWallpapersApplication_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl = (DaggerWallpapersApplication_HiltComponents_SingletonC.FragmentCImpl) generatedComponent();
            EffectsEditPreviewFragment effectsEditPreviewFragment = (EffectsEditPreviewFragment) this;
            effectsEditPreviewFragment.appContext = fragmentCImpl.singletonCImpl.applicationContextModule.applicationContext;
            effectsEditPreviewFragment.liveWallpaperConnectionUtils = (LiveWallpaperConnectionUtils) fragmentCImpl.activityRetainedCImpl.liveWallpaperConnectionUtilsProvider.get();
            effectsEditPreviewFragment.mainScope = SharedAppModule_Companion_ProvideMainScopeFactory.provideMainScope();
        }
    }

    public final void onAttach(Activity activity) {
        this.mCalled = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.componentContext;
        // Rejects a re-attach to a different activity, since the wrapper kept from the first
        // attach would still point at the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$6();
        inject();
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
