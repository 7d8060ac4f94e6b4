package com.google.android.apps.wallpaper.category.providers

import android.content.Context

/** Holds the context that binds to the customization bundle's data seed service. */
class PackServiceProviderImpl {
    lateinit var context: Context
}
