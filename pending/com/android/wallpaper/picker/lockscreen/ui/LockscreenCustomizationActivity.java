package com.android.wallpaper.picker.lockscreen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat$Impl35;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.lifecycle.ViewModelProvider$Factory;

import com.android.wallpaper.R$id;
import com.android.wallpaper.picker.lockscreen.ui.binder.FreeformLayoutServiceBinder;
import com.android.wallpaper.picker.lockscreen.ui.binder.FreeformLayoutServiceBinder$bind$serviceConnection$1;
import com.android.wallpaper.picker.lockscreen.ui.fragment.LockscreenCustomizationFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Host for LockscreenCustomizationFragment. It binds the freeform layout service in onCreate and
 * releases it in onDestroy.
 */
public final class LockscreenCustomizationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * The listener is registered in the constructor so that injection happens when the context
     * becomes available. The fence publishes the activity reference before the listener is
     * registered.
     */
    public LockscreenCustomizationActivity() {
        Hilt_LockscreenCustomizationActivity$1 listener = new Hilt_LockscreenCustomizationActivity$1();
        listener.activity = this;
        VarHandle.storeStoreFence();
        addOnContextAvailableListener(listener);
    }

    /**
     * Double-checked lazy init. The volatile field lets later calls skip the lock. The second null
     * check inside the lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager componentManager() {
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
    public final ViewModelProvider$Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models can be created for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        onCreate$com$android$wallpaper$picker$lockscreen$ui$Hilt_LockscreenCustomizationActivity(bundle);
        FreeformLayoutServiceBinder freeformLayoutServiceBinder = FreeformLayoutServiceBinder.INSTANCE;
        // Binds with the application context. onDestroy must unbind with that same context.
        FreeformLayoutServiceBinder.bind(getApplicationContext());
        getWindow().setDecorFitsSystemWindows(false);
        WindowInsetsControllerCompat$Impl35 insetsControllerImpl = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).mImpl;
        insetsControllerImpl.mInsetsController.setSystemBarsBehavior(2);
        insetsControllerImpl.mInsetsController.hide(1);
        // The container is built in code with a fixed id, so the fragment manager can find it
        // again when it restores state. -1, -1 is MATCH_PARENT in both dimensions.
        FragmentContainerView fragmentContainerView = new FragmentContainerView(this);
        fragmentContainerView.setId(R$id.fragment_container);
        fragmentContainerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        setContentView(fragmentContainerView);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the existing one, and adding another would stack a duplicate.
        if (bundle == null) {
            FragmentManagerImpl supportFragmentManager = getSupportFragmentManager();
            BackStackRecord m = new BackStackRecord(supportFragmentManager);
            m.doAddOp(R$id.fragment_container, new LockscreenCustomizationFragment(), null, 1);
            m.commit();
        }
    }

    public final void onCreate$com$android$wallpaper$picker$lockscreen$ui$Hilt_LockscreenCustomizationActivity(Bundle bundle) {
        super.onCreate(bundle);
        componentManager().initSavedStateHandleHolders$4();
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public final void onDestroy() {
        FreeformLayoutServiceBinder freeformLayoutServiceBinder = FreeformLayoutServiceBinder.INSTANCE;
        Context applicationContext = getApplicationContext();
        FreeformLayoutServiceBinder$bind$serviceConnection$1 freeformLayoutServiceConnection = FreeformLayoutServiceBinder.freeformLayoutServiceConnection;
        if (freeformLayoutServiceConnection != null) {
            applicationContext.unbindService(freeformLayoutServiceConnection);
            FreeformLayoutServiceBinder.freeformLayoutServiceConnection = null;
        }
        FreeformLayoutServiceBinder.freeformLayoutService = null;
        StateFlowImpl stateFlowImpl = FreeformLayoutServiceBinder._isBound;
        Boolean bool = Boolean.FALSE;
        stateFlowImpl.getClass();
        stateFlowImpl.updateState(null, bool);
        onDestroy$com$android$wallpaper$picker$lockscreen$ui$Hilt_LockscreenCustomizationActivity();
    }

    /**
     * Runs after super.onDestroy. It drops the holder's extras when a holder exists.
     */
    public final void onDestroy$com$android$wallpaper$picker$lockscreen$ui$Hilt_LockscreenCustomizationActivity() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = componentManager().activitySavedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        FragmentManagerImpl supportFragmentManager = getSupportFragmentManager();
        BackStackRecord m = new BackStackRecord(supportFragmentManager);
        m.replace(R$id.fragment_container, new LockscreenCustomizationFragment(), null);
        m.commit();
    }
}
