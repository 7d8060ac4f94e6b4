package com.android.wallpaper.picker.preview.ui

import androidx.fragment.app.FragmentActivity

/** The screen that previews a wallpaper; a downloadable live wallpaper is downloaded from it. */
class WallpaperPreviewActivity : FragmentActivity()
