/*
 * Gives CustomizationPickerActivity its Hilt activity component, created lazily once under a lock,
 * and a view model factory that wraps the default one. The constructor registers a listener,
 * holding this activity, that runs once the context is available. onCreate connects the
 * component's saved-state holder to the creation extras, and onDestroy clears it.
 */
package com.android.wallpaper.picker.customization.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of CustomizationPickerActivity: injects its members once its context is available and
 * gives its activity component.
 */
public abstract class Hilt_CustomizationPickerActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile, so a thread that reads it outside the lock sees a fully built manager;
     * componentManager() checks it once without the lock and once with it.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_CustomizationPickerActivity() {
        Hilt_CustomizationPickerActivity$1 listener = new Hilt_CustomizationPickerActivity$1();
        listener.activity = (CustomizationPickerActivity) this;
        addOnContextAvailableListener(listener);
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check stops two threads that both saw null from each building a
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models can be created for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained component's saved state follows this activity's creation extras.
        this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only when the holder reports itself invalid; a valid holder keeps the
        // extras it already has.
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate never got past super.onCreate, so the check skips clearing a holder
        // that was never fetched.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }
}
