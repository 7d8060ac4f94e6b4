package com.android.wallpaper.util

import android.content.Context
import com.google.android.apps.wallpaper.module.GooglePartnerProvider

/** Reads the wallpaper XML that the partner package ships, through the partner provider. */
class WallpaperParserImpl {
    lateinit var context: Context
    lateinit var partnerProvider: GooglePartnerProvider
}
