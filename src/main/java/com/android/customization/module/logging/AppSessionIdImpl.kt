package com.android.customization.module.logging

import kotlin.random.Random

/** A random id that ties together the events logged while the picker is open. */
class AppSessionIdImpl {
    var id: Int = Random.nextInt()
        private set

    /** Starts a new session, as when the picker is launched again. */
    fun createNewId(): AppSessionIdImpl {
        id = Random.nextInt()
        return this
    }
}
