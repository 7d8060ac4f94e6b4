package com.google.android.apps.wallpaper.backdrop

import android.content.Context
import com.android.wallpaper.asset.Asset
import com.android.wallpaper.model.WallpaperCategory
import com.android.wallpaper.picker.data.WallpaperModel
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto

/** A collection of the backdrop server, whose wallpapers are fetched separately. */
class BackdropCategory(collection: ImaxWallpaperProto.Collection) :
    WallpaperCategory(collection.collectionName, collection.collectionId, 0, emptyList()) {
    /** The wallpapers fetched for the collection. */
    val wallpaperModels: MutableList<WallpaperModel> = mutableListOf()

    /** The first fetched wallpaper stands for the collection. */
    override fun getThumbnail(context: Context): Asset? =
        wallpaperModels.firstOrNull()?.commonWallpaperData?.thumbAsset
}
