package com.google.android.apps.wallpaper.category

import android.app.Application
import android.os.Looper
import com.android.wallpaper.config.Flags
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import standin.GrpcBinderService

/** The application of the category tests: its component hands out the flags, as the app's does. */
class CategoryTestApp : Application(), GeneratedComponentManager<Any> {
    private val component = SingletonCImpl().apply { provideFlagsProvider = Provider { Flags() } }

    override fun generatedComponent(): Any = component
}

fun Application.contextFactory() = ApplicationContextModule_ProvideContextFactory(ApplicationContextModule(this))

/** Registers [service] as the binder that binding to its component gives. */
fun Application.register(service: GrpcBinderService) {
    shadowOf(this).setComponentNameAndServiceForBindService(service.component, service.start())
}

/**
 * Runs [block] off the main thread while the main looper delivers service connections, and
 * returns its result.
 */
@OptIn(DelicateCoroutinesApi::class)
fun <T> offMain(block: suspend CoroutineScope.() -> T): T {
    val result = GlobalScope.async(Dispatchers.IO, block = block)
    val deadline = System.currentTimeMillis() + 20_000
    while (!result.isCompleted && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return runBlocking { result.await() }
}

/** Idles the main looper until [condition] holds or [timeoutMs] pass. */
fun awaitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
