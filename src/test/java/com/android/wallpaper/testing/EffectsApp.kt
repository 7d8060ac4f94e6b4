/*
 * Registers the effects app with Robolectric as the platform would, so that code binding to it or
 * querying it reaches the test's own service and provider. The service component is declared under
 * the effects package with an intent filter for the cinematic effect action. Binding an intent
 * with that action and package returns the binder of a service set up here. The content provider
 * is set up at the contract's authority and returned to the caller.
 */
package com.android.wallpaper.testing

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.android.wallpaper.util.InternalEffectContract
import com.google.android.apps.wallpaper.effects.CinematicEffectsController
import com.google.android.wallpaper.effects.CinematicEffectsService
import com.google.android.wallpaper.effects.EffectsProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Installs the effects app, its provider and service registered as the platform would. */
fun installEffectsApp(app: Application): EffectsProvider {
    val component = ComponentName(CinematicEffectsController.EFFECTS_PACKAGE, "Effects")
    val intent =
        Intent(CinematicEffectsController.ACTION_CINEMATIC_EFFECT)
            .setPackage(CinematicEffectsController.EFFECTS_PACKAGE)
    // The service must be declared with a matching filter before the binding registered below can
    // resolve to it.
    shadowOf(app.packageManager).addServiceIfNotPresent(component)
    shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter(intent.action))
    // The binder comes from a service set up and bound with the same intent that callers will bind
    // with.
    val binder = Robolectric.setupService(CinematicEffectsService::class.java).onBind(intent)
    // Robolectric returns this component and binder to any bindService call with an equal intent.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder)
    // The provider is registered under InternalEffectContract.AUTHORITY, so queries to that
    // authority reach it.
    return Robolectric.setupContentProvider(EffectsProvider::class.java, InternalEffectContract.AUTHORITY)
}
