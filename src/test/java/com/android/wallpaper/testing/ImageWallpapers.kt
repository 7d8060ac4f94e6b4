/*
 * Builds the static model of a user-picked image, with an ImageWallpaperInfo for its URI supplying
 * the id, collection, attributions, thumbnail, full asset, crop hints and image URI. The model is
 * marked NOT_APPLIED and has no title.
 */
package com.android.wallpaper.testing

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import com.android.wallpaper.model.ImageWallpaperInfo
import com.android.wallpaper.picker.data.ColorInfo
import com.android.wallpaper.picker.data.CommonWallpaperData
import com.android.wallpaper.picker.data.Destination
import com.android.wallpaper.picker.data.ImageWallpaperData
import com.android.wallpaper.picker.data.StaticWallpaperData
import com.android.wallpaper.picker.data.WallpaperId
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel

/** The model of the image at [uri], as a photo the user picked. */
fun imageWallpaperModel(context: Context, uri: Uri): StaticWallpaperModel {
    // Every value in the model below is read from this info, several of them through the context.
    val info = ImageWallpaperInfo(uri)
    return StaticWallpaperModel(
        CommonWallpaperData(
            WallpaperId(ComponentName("p", "c"), info.wallpaperId, info.getCollectionId(context)),
            null,
            info.getAttributions(context),
            null,
            info.getThumbAsset(context),
            ColorInfo(),
            Destination.NOT_APPLIED,
        ),
        StaticWallpaperData(info.getAsset(context), info.mCropHints),
        ImageWallpaperData(info.imageWallpaperUri!!),
        null,
        null,
    )
}
