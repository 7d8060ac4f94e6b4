/*
 * Runs the activity's one-time injection step when its context becomes available. The activity's
 * injected flag makes every later callback return at once.
 */
package com.android.wallpaper.picker.lockscreen.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC;

public final class Hilt_LockscreenCustomizationActivity$1 implements OnContextAvailableListener {
    public LockscreenCustomizationActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        if (this.activity.injected) {
            return;
        }
        // The flag is set before the component is fetched. The component itself comes from the
        // activity's lazily created component manager.
        this.activity.injected = true;
        DaggerWallpapersApplication_HiltComponents_SingletonC.ActivityCImpl activityComponent = (DaggerWallpapersApplication_HiltComponents_SingletonC.ActivityCImpl) this.activity.generatedComponent();
        // Only touches the component, which throws if generatedComponent returned null.
        activityComponent.getClass();
    }
}
