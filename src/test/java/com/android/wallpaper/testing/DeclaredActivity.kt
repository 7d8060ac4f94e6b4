package com.android.wallpaper.testing

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import dagger.internal.Provider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Declares [activity] to the package manager, as a manifest entry would, so a rule can start it. */
class DeclaredActivity(private val activity: Class<out Activity>) : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, activity))
    }
}

/** An untyped provider of the app's component, as a provider of [T]. */
@Suppress("UNCHECKED_CAST")
fun <T> Provider<*>.typed(): Provider<T> = this as Provider<T>
