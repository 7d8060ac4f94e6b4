package com.google.android.apps.wallpaper.category.binder

import android.content.Context

/** Provides the sign-in banner of the curated photos section. */
class GoogleBannerProvider {
    lateinit var context: Context
}
