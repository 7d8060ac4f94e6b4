/*
 * Shared test helpers. installLauncher registers a launcher package with Robolectric's package
 * manager and creates its customization provider. runIdling lets a suspending block that depends
 * on main-looper callbacks finish from a test thread.
 */
package com.android.customization.picker

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Looper
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.LauncherCustomizationProvider

/** Installs the launcher stand-in as the platform would: home activity, meta-data and provider. */
fun installLauncher(context: Context): LauncherCustomizationProvider {
    val authority = "com.android.launcher3.grid_control"
    val packageName = "com.android.launcher3"
    val home = ResolveInfo().apply {
        activityInfo = ActivityInfo().apply {
            this.packageName = packageName
            name = "$packageName.Launcher"
            // The meta-data key and the provider authority are the same string, so a reader of the
            // home activity's meta-data finds the authority under its own name.
            metaData = Bundle().apply { putString("com.android.launcher3.grid_control", authority) }
        }
    }
    val packageManager = shadowOf(context.packageManager)
    // It is matched by ACTION_MAIN with CATEGORY_HOME, so this activity resolves as the home app.
    packageManager.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home)
    val providerInfo = ProviderInfo().apply {
        this.authority = authority
        this.packageName = packageName
        name = LauncherCustomizationProvider::class.java.name
    }
    // The provider is registered with the package manager before it is created, so the authority
    // resolves to this package and class.
    packageManager.addOrUpdateProvider(providerInfo)
    // The created instance is returned so that tests can read or seed its state directly.
    return Robolectric.buildContentProvider(LauncherCustomizationProvider::class.java).create(providerInfo).get()
}

/**
 * Runs the block off the main thread while the main looper delivers what it posts there, such as
 * the connection to a bound service.
 */
@OptIn(DelicateCoroutinesApi::class)
fun <T> runIdling(block: suspend () -> T): T {
    // GlobalScope keeps the work separate from the caller, and Dispatchers.IO keeps it off the
    // main thread that the loop below idles.
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    val deadline = System.currentTimeMillis() + 20_000
    // Idles the main looper every 5 ms for up to 20 s, so the messages the block waits on are
    // delivered.
    while (!result.isCompleted && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // After the deadline, await still blocks until the block ends; an exception thrown by the
    // block is rethrown here.
    return runBlocking { result.await() }
}
