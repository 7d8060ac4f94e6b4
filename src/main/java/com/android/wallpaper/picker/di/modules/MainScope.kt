package com.android.wallpaper.picker.di.modules

import javax.inject.Qualifier

/** The coroutine scope of the main thread, for work that outlives a screen. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class MainScope
