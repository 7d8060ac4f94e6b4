/*
 * Represents a live wallpaper backed by a wallpaper service. The static helpers ask the package
 * manager for a package's wallpaper services, filter them by enabled state and an optional list of
 * names, and parse each one into a platform WallpaperInfo that feeds the constructor. Instance
 * methods read the label, author, description and context URI from that platform info, cache a
 * thumbnail asset built from it, and use the service name as the id. Parcelling writes the
 * platform info, the current flag, the collection id and the effect names, in the order the Parcel
 * constructor reads them back.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.Log;

import com.android.wallpaper.asset.Asset;
import com.android.wallpaper.asset.LiveWallpaperThumbAsset;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A live wallpaper: a wallpaper service of an installed package. */
public class LiveWallpaperInfo extends WallpaperInfo {
    private static final String TAG = "LiveWallpaperInfo";

    public android.app.WallpaperInfo mInfo;
    public Asset mThumbAsset;
    public boolean mIsCurrent;
    public String mCollectionId;
    public List<String> mEffectNames = new ArrayList<>();
    public String mAssetsId;

    public LiveWallpaperInfo(android.app.WallpaperInfo info, boolean isCurrent,
            String collectionId) {
        mInfo = info;
        mIsCurrent = isCurrent;
        mCollectionId = collectionId;
    }

    public LiveWallpaperInfo(Parcel in) {
        mInfo = in.readParcelable(android.app.WallpaperInfo.class.getClassLoader(),
                android.app.WallpaperInfo.class);
        // writeToParcel stores the flag as 1 or 0.
        mIsCurrent = in.readInt() == 1;
        mCollectionId = in.readString();
        // Fills the list created by the field initializer, which runs before this constructor
        // body.
        in.readStringList(mEffectNames);
    }

    /**
     * The live wallpapers that the package's enabled services provide, or only those named in
     * serviceNames when it is given, in the collection categoryId.
     */
    public static List<WallpaperInfo> getFromSpecifiedPackage(Context context, String packageName,
            List<String> serviceNames, String categoryId) {
        List<WallpaperInfo> wallpapers = new ArrayList<>();
        for (android.app.WallpaperInfo info :
                queryServices(context, packageName, serviceNames, false)) {
            // Every wallpaper found this way starts as not current.
            wallpapers.add(new LiveWallpaperInfo(info, false, categoryId));
        }
        return wallpapers;
    }

    /** The package's wallpaper services, either the enabled or the disabled ones. */
    static List<android.app.WallpaperInfo> queryServices(Context context, String packageName,
            List<String> serviceNames, boolean disabled) {
        // MATCH_DISABLED_COMPONENTS returns enabled and disabled services alike, so the
        // enabled-state check below does the split; GET_META_DATA supplies the metadata the
        // WallpaperInfo constructor reads.
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(packageName),
                PackageManager.GET_META_DATA | PackageManager.MATCH_DISABLED_COMPONENTS);
        List<android.app.WallpaperInfo> infos = new ArrayList<>();
        for (ResolveInfo service : services) {
            // A service is skipped when its enabled state equals the disabled argument. With
            // disabled false, enabled services are kept; with disabled true, only disabled ones
            // are kept. A null serviceNames keeps every name, while an empty list keeps none.
            if (service.serviceInfo.isEnabled() == disabled
                    || (serviceNames != null && !serviceNames.contains(service.serviceInfo.name))) {
                continue;
            }
            try {
                // A service whose metadata cannot be parsed is logged and dropped, so the other
                // services are still returned.
                infos.add(new android.app.WallpaperInfo(context, service));
            } catch (XmlPullParserException | IOException e) {
                Log.w(TAG, "Skipping wallpaper " + service.serviceInfo.name, e);
            }
        }
        return infos;
    }

    public android.app.WallpaperInfo getInfo() {
        return mInfo;
    }

    /** The names of the effects applied to the wallpaper, comma separated; null when none. */
    public String getEffectNames() {
        // Example: ["a", "b"] gives "a,b", and an empty list gives null rather than "".
        return mEffectNames.isEmpty() ? null : TextUtils.join(",", mEffectNames);
    }

    @Override
    public Asset getAsset(Context context) {
        // The full asset is the same cached thumbnail asset.
        return getThumbAsset(context);
    }

    @Override
    public Asset getThumbAsset(Context context) {
        if (mThumbAsset == null) {
            // Built once and reused; CreativeWallpaperInfo overrides this method to build the
            // thumbnail from its own URI.
            mThumbAsset = new LiveWallpaperThumbAsset(context, mInfo);
        }
        return mThumbAsset;
    }

    @Override
    public String getWallpaperId() {
        return mInfo.getServiceName();
    }

    @Override
    public String getCollectionId(Context context) {
        return mCollectionId;
    }

    /** The wallpaper's label, author and description, each "" when missing. */
    @Override
    public List<String> getAttributions(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<String> attributions = new ArrayList<>();
        // The label has no fallback. Author and description each fall back to "" on
        // Resources.NotFoundException, so a list that returns holds three entries in this order.
        attributions.add(mInfo.loadLabel(packageManager).toString());
        try {
            attributions.add(mInfo.loadAuthor(packageManager).toString());
        } catch (Resources.NotFoundException e) {
            attributions.add("");
        }
        try {
            attributions.add(mInfo.loadDescription(packageManager).toString());
        } catch (Resources.NotFoundException e) {
            attributions.add("");
        }
        return attributions;
    }

    @Override
    public String getActionUrl(Context context) {
        try {
            // A null context URI comes back as the text "null" through String.valueOf; the method
            // returns null only when the resource is not found.
            return String.valueOf(mInfo.loadContextUri(context.getPackageManager()));
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    @Override
    public android.app.WallpaperInfo getWallpaperComponent() {
        return mInfo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: platform info, current flag, collection id,
        // effect names.
        dest.writeParcelable(mInfo, flags);
        dest.writeInt(mIsCurrent ? 1 : 0);
        dest.writeString(mCollectionId);
        dest.writeStringList(mEffectNames);
    }

    public static final Parcelable.Creator<LiveWallpaperInfo> CREATOR =
            new Parcelable.Creator<>() {
                @Override
                public LiveWallpaperInfo createFromParcel(Parcel in) {
                    return new LiveWallpaperInfo(in);
                }

                @Override
                public LiveWallpaperInfo[] newArray(int size) {
                    return new LiveWallpaperInfo[size];
                }
            };
}
