package com.android.customization.picker.clock.data.repository

import android.content.Context
import com.android.systemui.shared.clocks.ClockRegistry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Makes the one clock registry of the app the first time it is asked for. */
class ClockRegistryProvider {
    lateinit var context: Context
    lateinit var coroutineScope: CoroutineScope
    lateinit var mainDispatcher: CoroutineDispatcher
    lateinit var backgroundDispatcher: CoroutineDispatcher

    val clockRegistry: ClockRegistry by lazy {
        ClockRegistry(context, coroutineScope, mainDispatcher, backgroundDispatcher)
    }
}
