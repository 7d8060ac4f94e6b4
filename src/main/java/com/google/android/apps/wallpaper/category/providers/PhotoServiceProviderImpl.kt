package com.google.android.apps.wallpaper.category.providers

import android.content.Context
import com.google.android.apps.wallpaper.interceptor.WallpaperPickerGoogleInterceptor

/** Holds the context that binds to the Photos service and the interceptor of its calls. */
class PhotoServiceProviderImpl {
    lateinit var context: Context
    lateinit var wallpaperPickerGoogleInterceptor: WallpaperPickerGoogleInterceptor
}
