/*
 * Turns an old-model wallpaper info into pieces of the new data layer: the data every wallpaper
 * has, the extra data of a live wallpaper, and the extra data of a creative one. The functions
 * keep no state and read only their arguments and one constant. A missing optional string becomes
 * an empty string rather than null.
 */
package com.android.wallpaper.util.converter

import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import com.android.wallpaper.model.CreativeWallpaperInfo
import com.android.wallpaper.model.LiveWallpaperInfo
import com.android.wallpaper.model.WallpaperInfo
import com.android.wallpaper.picker.data.ColorInfo
import com.android.wallpaper.picker.data.CommonWallpaperData
import com.android.wallpaper.picker.data.CreativeWallpaperData
import com.android.wallpaper.picker.data.CreativeWallpaperEffectsData
import com.android.wallpaper.picker.data.Destination
import com.android.wallpaper.picker.data.LiveWallpaperData
import com.android.wallpaper.picker.data.WallpaperId
import com.google.android.apps.wallpaper.effects.CinematicEffectsController

/** Converts the parts every kind of wallpaper shares into the new data layer's models. */
class WallpaperModelFactory {
    companion object {
        /** The component that stands for static wallpapers, which have no service. */
        private val STATIC_WALLPAPER_COMPONENT =
            ComponentName("StaticWallpaperPackage", "StaticWallpaperClass")

        /**
         * The id pairs the wallpaper's service component with the wallpaper id and the collection
         * id. The static placeholder component stands in when the info has no wallpaperComponent,
         * and an absent collection id becomes an empty string. Colors start empty and the
         * destination starts as not applied.
         */
        fun getCommonWallpaperData(context: Context, wallpaperInfo: WallpaperInfo): CommonWallpaperData {
            // Read once, so the title and the attribution list come from the same call; an empty
            // list leaves the title null.
            val attributions = wallpaperInfo.getAttributions(context)
            return CommonWallpaperData(
                id =
                    WallpaperId(
                        wallpaperInfo.wallpaperComponent?.component ?: STATIC_WALLPAPER_COMPONENT,
                        wallpaperInfo.wallpaperId,
                        wallpaperInfo.getCollectionId(context) ?: "",
                    ),
                // The first attribution is the title.
                title = attributions.firstOrNull(),
                attributions = attributions,
                exploreActionUrl = wallpaperInfo.getActionUrl(context),
                thumbAsset = wallpaperInfo.getThumbAsset(context),
                colorInfo = ColorInfo(),
                destination = Destination.NOT_APPLIED,
            )
        }

        fun getLiveWallpaperData(
            liveWallpaperInfo: LiveWallpaperInfo,
            context: Context,
            effectsController: CinematicEffectsController?,
        ): LiveWallpaperData {
            // The platform info of the live wallpaper supplies its package, whether the preview
            // shows its title, and its context description.
            val info = liveWallpaperInfo.wallpaperComponent
            // With a null effects controller, the wallpaper is never marked as an effect
            // wallpaper, whatever its package.
            return LiveWallpaperData(
                groupName = liveWallpaperInfo.getCollectionId(context) ?: "",
                systemWallpaperInfo = info,
                isTitleVisible = info.showMetadataInPreview,
                isApplied = liveWallpaperInfo.mIsCurrent,
                // Effect wallpapers are the live wallpapers of the effects service's package.
                isEffectWallpaper =
                    effectsController != null &&
                        info.packageName == CinematicEffectsController.EFFECTS_PACKAGE,
                effectNames = liveWallpaperInfo.effectNames,
                contextDescription =
                    try {
                        // A missing context description resource throws
                        // Resources.NotFoundException; catching it gives a null description
                        // instead of failing the whole conversion.
                        info.loadContextDescription(context.packageManager)
                    } catch (e: Resources.NotFoundException) {
                        null
                    },
            )
        }

        /**
         * Copies the creative provider's URIs and flags as they are; a null author or description
         * becomes an empty string.
         */
        fun getCreativeWallpaperData(info: CreativeWallpaperInfo): CreativeWallpaperData =
            CreativeWallpaperData(
                configPreviewUri = info.mConfigPreviewUri,
                cleanPreviewUri = info.mCleanPreviewUri,
                deleteUri = info.mDeleteUri,
                thumbnailUri = info.mThumbnailUri,
                shareUri = info.mShareUri,
                author = info.mAuthor ?: "",
                description = info.mDescription ?: "",
                contentDescription = info.mContentDescription,
                isCurrent = info.mIsCurrent,
                // The effects exist only when the provider gave their sheet title and URIs.
                creativeWallpaperEffectsData =
                    if (info.mEffectsBottomSheetTitle.isNullOrEmpty() ||
                        info.mClearActionsUri == null ||
                        info.mEffectsUri == null
                    ) {
                        // For example, an empty sheet title gives no effects data even when both
                        // URIs are present.
                        null
                    } else {
                        // Only the title and the two URIs are required; a missing subtitle or
                        // applied effect id becomes an empty string.
                        CreativeWallpaperEffectsData(
                            info.mEffectsBottomSheetTitle,
                            info.mEffectsBottomSheetSubtitle ?: "",
                            info.mCurrentlyAppliedEffectId ?: "",
                            info.mClearActionsUri,
                            info.mEffectsUri,
                        )
                    },
                isNewCreativeWallpaper = info.mIsNewCreativeWallpaper,
            )
    }
}
