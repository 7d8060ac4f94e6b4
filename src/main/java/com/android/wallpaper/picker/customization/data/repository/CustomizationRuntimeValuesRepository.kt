package com.android.wallpaper.picker.customization.data.repository

import com.android.systemui.shared.customization.data.content.CustomizationProviderClient

/** The values SystemUI's customization provider holds at runtime, read through [client]. */
class CustomizationRuntimeValuesRepository {
    lateinit var client: CustomizationProviderClient
}
