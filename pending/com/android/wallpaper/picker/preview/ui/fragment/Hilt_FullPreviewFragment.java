/*
 * Performs Hilt field injection for FullPreviewFragment, supplying appContext, displayUtils,
 * mainScope and wallpaperConnectionUtils. On attach, the host context is wrapped in a
 * component-aware wrapper. The fragment component is then resolved and each provider's value is
 * copied into the subclass fields. Later context lookups and layout inflation go through the same
 * wrapper, so everything the fragment creates sees its component.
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
import com.android.wallpaper.util.wallpaperconnection.WallpaperConnectionUtils;
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.FragmentCImpl;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_FullPreviewFragment extends AppbarFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once from the host context on the first attach and reused afterwards; getContext
     * returns it instead of the raw context.
     */
    public ViewComponentManager$FragmentContextWrapper componentContext;
    /**
     * Read from the host context when the wrapper is made; when true, getContext keeps returning
     * the wrapper even after the host context becomes null.
     */
    public boolean disableGetContextFix = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$7();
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
        if (super.getContext() == null) {
            if (!this.disableGetContextFix) {
                return null;
            }
        }
        initializeComponentContext$7();
        return this.componentContext;
    }

    public final ViewModelProvider$Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext$7() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The cast assumes the component built for this fragment is the app's FragmentCImpl,
            // whose singletonCImpl and activityRetainedCImpl hold the providers read below.
            DaggerWallpapersApplication_HiltComponents_SingletonC.FragmentCImpl fragmentCImpl = (DaggerWallpapersApplication_HiltComponents_SingletonC.FragmentCImpl) generatedComponent();
            FullPreviewFragment fullPreviewFragment = (FullPreviewFragment) this;
            fullPreviewFragment.appContext = fragmentCImpl.singletonCImpl.applicationContextModule.applicationContext;
            fullPreviewFragment.displayUtils = (DisplayUtils) fragmentCImpl.singletonCImpl.displayUtilsProvider.get();
            fullPreviewFragment.mainScope = SharedAppModule_Companion_ProvideMainScopeFactory.provideMainScope();
            // wallpaperConnectionUtils comes from the activity-retained scope, unlike
            // displayUtils, which comes from the singleton scope.
            fullPreviewFragment.wallpaperConnectionUtils = (WallpaperConnectionUtils) fragmentCImpl.activityRetainedCImpl.wallpaperConnectionUtilsProvider.get();
        }
    }

    public final void onAttach(Activity activity) {
        this.mCalled = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.componentContext;
        // An existing wrapper means this fragment was attached before; the new attach must be to
        // the same activity or the state check fails with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$7();
        inject();
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // createContextWrapper receives the inflater here, so the clone's context is tied to this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
