/*
 * Shows the lockscreen customization screen as a single full-screen fragment in an edge-to-edge
 * window with the status bar hidden. On create it runs the Hilt setup, binds the freeform layout
 * service through the shared static binder, builds its container view in code, and adds the
 * fragment only on a fresh start. On destroy it unbinds that service and resets the binder's
 * shared fields before the Hilt teardown. Each new intent swaps in a fresh fragment. One lazily
 * created component manager serves injection, saved state and the view model factory.
 */
package com.android.wallpaper.picker.lockscreen.ui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.android.wallpaper.R;
import com.android.wallpaper.picker.lockscreen.ui.binder.FreeformLayoutServiceBinder;
import com.android.wallpaper.picker.lockscreen.ui.fragment.LockscreenCustomizationFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.lang.invoke.VarHandle;

public final class LockscreenCustomizationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, used with the lock below for double-checked lazy creation in componentManager().
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set by the context listener on its first callback, so injection runs only once per activity
     * instance.
     */
    public boolean injected = false;

    public LockscreenCustomizationActivity() {
        // The listener fires from the base onCreate, so injection has finished before the window
        // and fragment setup in onCreate.
        Hilt_LockscreenCustomizationActivity$1 listener = new Hilt_LockscreenCustomizationActivity$1();
        listener.activity = this;
        // The fence makes the listener's activity field visible before the listener is registered.
        VarHandle.storeStoreFence();
        addOnContextAvailableListener(listener);
    }

    public final ActivityComponentManager componentManager() {
        // The first check skips locking once the manager exists. The second check, inside the
        // lock, stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so Hilt can supply view models for this activity, and falls back
        // to the base factory otherwise.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        // Hilt setup must run first. It calls the base onCreate, which fires the injection
        // listener, and it prepares saved state before the window and fragment work below.
        onCreate$com$android$wallpaper$picker$lockscreen$ui$Hilt_LockscreenCustomizationActivity(bundle);
        // Passes the application context, which is the same context onDestroy uses to unbind the
        // stored connection.
        FreeformLayoutServiceBinder.bind(getApplicationContext());
        // Lets content draw behind the system bars. The controller then hides the status bar, and
        // a swipe shows it briefly.
        getWindow().setDecorFitsSystemWindows(false);
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        insetsController.hide(WindowInsetsCompat.Type.statusBars());
        // The container is built in code with a fixed id, so the fragment manager can find it
        // again when it restores state.
        FragmentContainerView fragmentContainerView = new FragmentContainerView(this);
        fragmentContainerView.setId(R.id.fragment_container);
        fragmentContainerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(fragmentContainerView);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing fragment into the same container id, and adding again would create a second
        // copy.
        if (bundle == null) {
            FragmentTransaction m = getSupportFragmentManager().beginTransaction();
            m.add(R.id.fragment_container, new LockscreenCustomizationFragment(), null);
            m.commit();
        }
    }

    public final void onCreate$com$android$wallpaper$picker$lockscreen$ui$Hilt_LockscreenCustomizationActivity(Bundle bundle) {
        super.onCreate(bundle);
        // The holder comes from the component manager. When it reports invalid, it is given this
        // activity's default creation extras.
        this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public final void onDestroy() {
        // Unbinds only when a connection is stored, then clears it so a second destroy does not
        // unbind twice.
        Context applicationContext = getApplicationContext();
        ServiceConnection freeformLayoutServiceConnection = FreeformLayoutServiceBinder.freeformLayoutServiceConnection;
        if (freeformLayoutServiceConnection != null) {
            applicationContext.unbindService(freeformLayoutServiceConnection);
            FreeformLayoutServiceBinder.freeformLayoutServiceConnection = null;
        }
        // The service reference and the bound flag are reset even when no connection was stored,
        // so observers of the flag see false.
        FreeformLayoutServiceBinder.freeformLayoutService = null;
        FreeformLayoutServiceBinder._isBound.setValue(Boolean.FALSE);
        // The Hilt teardown runs last. It calls the base onDestroy and then clears the saved-state
        // holder.
        onDestroy$com$android$wallpaper$picker$lockscreen$ui$Hilt_LockscreenCustomizationActivity();
    }

    public final void onDestroy$com$android$wallpaper$picker$lockscreen$ui$Hilt_LockscreenCustomizationActivity() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // This guard covers the case where no holder was ever assigned.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it. Then it replaces the current
        // fragment with a fresh one, because replace removes the old fragment rather than adding a
        // second one beside it.
        setIntent(intent);
        FragmentTransaction m = getSupportFragmentManager().beginTransaction();
        m.replace(R.id.fragment_container, new LockscreenCustomizationFragment(), null);
        m.commit();
    }
}
