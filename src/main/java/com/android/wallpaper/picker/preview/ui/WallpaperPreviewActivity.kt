package com.android.wallpaper.picker.preview.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository
import com.android.wallpaper.picker.data.WallpaperModel

/** The screen that previews a wallpaper; a downloadable live wallpaper is downloaded from it. */
class WallpaperPreviewActivity : FragmentActivity() {
    companion object {
        /** Hands [wallpaperModel] to the preview through [repository] and opens the preview. */
        @JvmStatic
        fun startForWallpaper(
            context: Context,
            repository: PersistentWallpaperModelRepository,
            wallpaperModel: WallpaperModel,
        ) {
            repository.setWallpaperModel(wallpaperModel)
            val intent = Intent(context, WallpaperPreviewActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
