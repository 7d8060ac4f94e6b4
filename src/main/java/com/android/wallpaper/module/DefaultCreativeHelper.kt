package com.android.wallpaper.module

import android.app.WallpaperInfo
import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.net.Uri
import android.os.Parcel
import com.android.wallpaper.model.CreativeWallpaperInfo
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination

/** Reads what a creative wallpaper app reports about its wallpapers. */
class DefaultCreativeHelper {
    /**
     * The wallpaper the creative wallpaper app marks applied, with the description it gives it for
     * content handling; nulls when the app names no wallpapers or none is applied. The app keeps one
     * applied wallpaper for every screen, so [destination] picks nothing more.
     */
    fun getCurrentCreativeData(
        context: Context,
        info: WallpaperInfo,
        destination: WallpaperDestination,
    ): Pair<CreativeWallpaperInfo?, WallpaperDescription?> {
        val wallpapersUri =
            info.serviceInfo.metaData?.getString(KEY_WALLPAPERS_URI)?.let(Uri::parse)
                ?: return null to null
        context.contentResolver.query(wallpapersUri, null, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val wallpaper = CreativeWallpaperInfo.buildFromCursor(context, info, cursor)
                if (!wallpaper.mIsCurrent) continue
                val column = cursor.getColumnIndex(COLUMN_DESCRIPTION)
                val description =
                    if (column < 0 || cursor.isNull(column)) null
                    else unparcelDescription(cursor.getBlob(column))
                return wallpaper to description
            }
        }
        return null to null
    }

    private fun unparcelDescription(bytes: ByteArray): WallpaperDescription {
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            return WallpaperDescription.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    private companion object {
        const val KEY_WALLPAPERS_URI = "android.service.wallpaper.categorizedwallpapers"
        const val COLUMN_DESCRIPTION = "wallpaper_description_content_handling"
    }
}
