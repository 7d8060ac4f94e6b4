/*
 * Turns the result of an extended effects screen into a live wallpaper preview.
 * handleSuccessfulResult reads a WallpaperDescription from the result intent. If the preview view
 * model already holds a wallpaper, the description goes to ContentHandlingUtil.updatePreview;
 * otherwise toLiveWallpaperModel converts it. Both paths end in one callback, which stores the
 * model in the view model and then starts the live preview. toLiveWallpaperModel builds the model
 * from the description's component, its WallpaperInfo and its content bundle, and fills the
 * file-level extendedEffectsHelper from the Hilt singleton component when it is still null.
 */
@file:JvmName("ExtendedWallpaperEffectsUtils")

package com.android.wallpaper.util

import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.android.wallpaper.asset.LiveWallpaperThumbAsset
import com.android.wallpaper.picker.data.ColorInfo
import com.android.wallpaper.picker.data.CommonWallpaperData
import com.android.wallpaper.picker.data.Destination
import com.android.wallpaper.picker.data.LiveWallpaperData
import com.android.wallpaper.picker.data.WallpaperId
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.preview.ui.util.ContentHandlingUtil
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel
import com.android.wallpaper.util.wallpaperconnection.LiveWallpaperConnectionUtils
import com.google.android.apps.wallpaper.module.GoogleExtendedEffectsHelper
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC
import dagger.hilt.EntryPoints

private const val TAG = "ExtendedWallpaperEffectsUtils"

/**
 * Handles loading the results from an extended effects UI for preview and setting. This is
 * responsible for updating the wallpaper model and launching a live wallpaper update.
 *
 * @param intent The intent returned from the extended effects UI.
 * @param activity The activity that launched the extended effects UI.
 * @param context The context used for loading the new live wallpaper model.
 * @param liveWallpaperUtils A utility class that contains a method for starting a live wallpaper
 *   update.
 */
fun handleSuccessfulResult(
    intent: Intent?,
    activity: FragmentActivity,
    context: Context?,
    wallpaperPreviewViewModel: WallpaperPreviewViewModel,
    liveWallpaperUtils: LiveWallpaperConnectionUtils,
) {
    // A null context ends the call at once, so no model is stored and no preview starts.
    val applicationContext = context ?: return
    // The preview is started from the view model's wallpaper value read after setWallpaper, so it
    // shows whatever the view model holds at that moment.
    val onWallpaperUpdated: (WallpaperModel.LiveWallpaperModel) -> Unit = { updatedWallpaper ->
        wallpaperPreviewViewModel.setWallpaper(updatedWallpaper)
        liveWallpaperUtils.startPreview(activity, wallpaperPreviewViewModel.wallpaper.value)
    }
    // This is null when the intent, its extras or the parcelable under this key is missing, and
    // that null is still passed on to updatePreview below.
    val intentWallpaperDescription =
        intent
            ?.getExtras()
            ?.let {
                val wallpaperDescription: WallpaperDescription? =
                    it.getParcelable(
                        "wallpaper_description_content_handling",
                        WallpaperDescription::class.java,
                    )
                wallpaperDescription
            }
    val currentWallpaper = wallpaperPreviewViewModel.wallpaper.value
    // An existing wallpaper takes priority, so the conversion below runs only when the view model
    // holds no wallpaper.
    if (currentWallpaper != null) {
        ContentHandlingUtil.updatePreview(
            applicationContext,
            currentWallpaper,
            intentWallpaperDescription,
            onWallpaperUpdated,
        )
        return
    }
    // A null description or a failed conversion only logs an error, and the view model is left
    // unchanged.
    intentWallpaperDescription
        ?.toLiveWallpaperModel(applicationContext)
        ?.let(onWallpaperUpdated)
        ?: Log.e(TAG, "Failed to convert description to live wallpaper model")
}

@JvmField var extendedEffectsHelper: GoogleExtendedEffectsHelper? = null

/**
 * Returns null, after logging under its own tag, when the component is missing or WallpaperInfo
 * cannot be built.
 */
fun WallpaperDescription.toLiveWallpaperModel(
    appContext: Context,
): WallpaperModel.LiveWallpaperModel? {
    val component = component
    if (component == null) {
        Log.e(
            "WallpaperDescriptionUtils",
            "WallpaperDescription.toLiveWallpaperModel: component is null",
        )
        return null
    }

    val wallpaperInfo =
        try {
            // Any exception thrown here is turned into null, so the caller sees a null result
            // instead of a crash.
            WallpaperDescriptionUtils.createWallpaperInfoFromDescription(this, appContext)
        } catch (e: Exception) {
            Log.e(
                "WallpaperDescriptionUtils",
                "WallpaperDescription.toLiveWallpaperModel: failed to create WallpaperInfo",
            )
            null
        }
    if (wallpaperInfo == null) {
        return null
    }

    // For component class a.B with id 7 the key is a.B_7; with no id it is just a.B.
    val wallpaperId =
        WallpaperId(
            component,
            id?.let { "${component.className}_$id" } ?: component.className,
            "image_wallpapers",
        )
    // The title, or an empty string when it is null, is appended after the description lines, so
    // the list always has at least one entry; Bundle.getInt returns 0 for a missing placeholder
    // colour.
    val commonWallpaperData =
        CommonWallpaperData(
            wallpaperId,
            title?.toString(),
            description.map { it.toString() } + listOf(title?.toString() ?: ""),
            contextUri?.toString(),
            LiveWallpaperThumbAsset(appContext, wallpaperInfo, null, true),
            ColorInfo(null, content.getInt("picker_metadata_placeholder_color")),
            Destination.NOT_APPLIED,
        )

    // Resolve the shared extended effects helper on first use.
    if (extendedEffectsHelper == null) {
        // The provider result is cast to GoogleExtendedEffectsHelper, so a provider bound to any
        // other type throws ClassCastException here.
        extendedEffectsHelper =
            EntryPoints.get(
                    appContext,
                    DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl::class.java,
                )
                .bindExtendedEffectsHelperProvider
                .get() as GoogleExtendedEffectsHelper
    }
    // supportsMultipleEngines is true only when the service metadata sets the multiple-engines flag;
    // missing metadata counts as false.
    return WallpaperModel.LiveWallpaperModel(
        commonWallpaperData,
        LiveWallpaperData(
            groupName = "image_wallpapers",
            systemWallpaperInfo = wallpaperInfo,
            isTitleVisible = false,
            isApplied = false,
            isEffectWallpaper =
                (component.packageName == "com.google.android.apps.magicportrait"),
            effectNames = content.getString("EffectName") ?: "",
            contextDescription = contextDescription,
            description = this,
            supportsMultipleEngines =
                wallpaperInfo.serviceInfo.metaData?.getBoolean(
                    "com.android.wallpaper.supports_multiple_engines",
                    /* default= */ false,
                ) ?: false,
        ),
        null,
        null,
    )
}
