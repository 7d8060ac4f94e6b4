/*
 * Builds a WallpaperModel from a WallpaperInfo, choosing one of three shapes by runtime type.
 * Downloadable live wallpapers become a static model that shows their thumbnail, and other live
 * wallpapers become a live model. Everything else becomes a static model with copied crop hints
 * and optional image and network data. Each branch starts from the common data produced by
 * WallpaperModelFactory.Companion, and only the live branch reads effectsController.
 */
package com.google.android.apps.wallpaper.util.converter;

import android.content.Context;
import android.net.Uri;

import com.android.wallpaper.asset.Asset;
import com.android.wallpaper.model.CreativeWallpaperInfo;
import com.android.wallpaper.model.DownloadableLiveWallpaperInfo;
import com.android.wallpaper.model.LiveWallpaperInfo;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.picker.data.CommonWallpaperData;
import com.android.wallpaper.picker.data.DownloadableWallpaperData;
import com.android.wallpaper.picker.data.ImageWallpaperData;
import com.android.wallpaper.picker.data.InternalLiveWallpaperData;
import com.android.wallpaper.picker.data.LiveWallpaperData;
import com.android.wallpaper.picker.data.NetworkWallpaperData;
import com.android.wallpaper.picker.data.StaticWallpaperData;
import com.android.wallpaper.picker.data.WallpaperModel;
import com.android.wallpaper.util.converter.WallpaperModelFactory;
import com.google.android.apps.wallpaper.R;
import com.google.android.apps.wallpaper.effects.CinematicEffectsController;
import com.google.android.apps.wallpaper.model.GoogleLiveWallpaperInfo;
import com.google.android.apps.wallpaper.model.NetworkWallpaperInfo;

import java.lang.invoke.VarHandle;
import java.util.HashMap;

public final class GoogleWallpaperModelFactory {
    /**
     * Read only in the live branch; whatever it holds at that moment, including null, is passed
     * straight to getLiveWallpaperData.
     */
    public CinematicEffectsController effectsController;

    public final WallpaperModel getWallpaperModel(Context context, WallpaperInfo wallpaperInfo) {
        // This test must come before the LiveWallpaperInfo test. Such info is cast to
        // LiveWallpaperInfo below, so the live branch would otherwise take it.
        if (wallpaperInfo instanceof DownloadableLiveWallpaperInfo) {
            CommonWallpaperData commonWallpaperData = WallpaperModelFactory.Companion.getCommonWallpaperData(context, wallpaperInfo);
            LiveWallpaperInfo liveWallpaperInfo = (LiveWallpaperInfo) wallpaperInfo;
            Asset thumbAsset = liveWallpaperInfo.getThumbAsset(context);
            // The preview is the thumbnail asset, with null crop hints.
            StaticWallpaperData staticWallpaperData = new StaticWallpaperData(thumbAsset, null);
            // The group label comes from a string resource, not from the wallpaper itself.
            String string = context.getString(R.string.unlock_additionals_label);
            // Live data is built with a null effects controller only so that three of its fields
            // can be copied into the downloadable data.
            LiveWallpaperData liveWallpaperData = WallpaperModelFactory.Companion.getLiveWallpaperData(liveWallpaperInfo, context, null);
            android.app.WallpaperInfo systemWallpaperInfo = liveWallpaperData.systemWallpaperInfo;
            boolean isTitleVisible = liveWallpaperData.isTitleVisible;
            boolean isApplied = liveWallpaperData.isApplied;
            DownloadableWallpaperData downloadableWallpaperData = new DownloadableWallpaperData();
            downloadableWallpaperData.groupName = string;
            downloadableWallpaperData.systemWallpaperInfo = systemWallpaperInfo;
            downloadableWallpaperData.isTitleVisible = isTitleVisible;
            downloadableWallpaperData.isApplied = isApplied;
            // Keeps the field stores above from being reordered after the stores that publish the
            // new model.
            VarHandle.storeStoreFence();
            // There is no image or network data here; the downloadable data fills the last slot.
            return new WallpaperModel.StaticWallpaperModel(commonWallpaperData, staticWallpaperData, null, null, downloadableWallpaperData);
        } else if (wallpaperInfo instanceof LiveWallpaperInfo) {
            CommonWallpaperData commonWallpaperData2 = WallpaperModelFactory.Companion.getCommonWallpaperData(context, wallpaperInfo);
            LiveWallpaperInfo liveWallpaperInfo2 = (LiveWallpaperInfo) wallpaperInfo;
            CinematicEffectsController cinematicEffectsController = this.effectsController;
            // Creative data is filled only for CreativeWallpaperInfo, and an empty
            // InternalLiveWallpaperData marks only GoogleLiveWallpaperInfo; both are null
            // otherwise.
            return new WallpaperModel.LiveWallpaperModel(
                    commonWallpaperData2,
                    WallpaperModelFactory.Companion.getLiveWallpaperData(liveWallpaperInfo2, context, cinematicEffectsController),
                    wallpaperInfo instanceof CreativeWallpaperInfo ?
                            WallpaperModelFactory.Companion.getCreativeWallpaperData(
                                    (CreativeWallpaperInfo) wallpaperInfo) : null,
                    wallpaperInfo instanceof GoogleLiveWallpaperInfo ? new InternalLiveWallpaperData() : null);
        } else {
            CommonWallpaperData commonWallpaperData3 = WallpaperModelFactory.Companion.getCommonWallpaperData(context, wallpaperInfo);
            Asset asset = wallpaperInfo.getAsset(context);
            // Fill a new map from the wallpaper's crop hints.
            HashMap cropHints = new HashMap<>();
            // An empty mCropHints leaves the map empty, not null.
            wallpaperInfo.mCropHints.forEach(cropHints::put);
            StaticWallpaperData staticWallpaperData2 = new StaticWallpaperData(asset, cropHints);
            Uri imageWallpaperUri = wallpaperInfo.getImageWallpaperUri();
            // A null image URI yields no image data rather than an error.
            ImageWallpaperData imageWallpaperData = imageWallpaperUri == null ? null : new ImageWallpaperData(imageWallpaperUri);
            NetworkWallpaperInfo networkWallpaperInfo = wallpaperInfo instanceof NetworkWallpaperInfo ? (NetworkWallpaperInfo) wallpaperInfo : null;
            // Only NetworkWallpaperInfo carries a base image URL, so other static wallpapers get
            // null network data.
            NetworkWallpaperData networkWallpaperData = networkWallpaperInfo == null ? null : new NetworkWallpaperData(networkWallpaperInfo.mBaseImageUrl);
            // The downloadable slot stays null for plain static wallpapers.
            return new WallpaperModel.StaticWallpaperModel(commonWallpaperData3, staticWallpaperData2, imageWallpaperData, networkWallpaperData, null);
        }
    }
}
