/*
 * Turns one row of a creative wallpaper app's content provider into a live wallpaper entry.
 * buildFromCursor reads each known column by name and tolerates columns the provider leaves out.
 * It keeps the URIs later used for previews, deletion and sharing. The thumbnail is built lazily
 * from the thumbnail URI and cached in the inherited field, and attributions come from the row
 * rather than from the service metadata.
 */
package com.android.wallpaper.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.wallpaper.asset.Asset;
import com.android.wallpaper.asset.CreativeWallpaperThumbAsset;

import java.util.Arrays;
import java.util.List;

/**
 * A wallpaper of a creative wallpaper app: one row of its provider, shown by the app's live
 * wallpaper service.
 */
public class CreativeWallpaperInfo extends LiveWallpaperInfo {
    public String mTitle;
    public String mAuthor;
    public String mDescription;
    public String mContentDescription;
    public String mGroupName;
    public Uri mThumbnailUri;
    public Uri mConfigPreviewUri;
    public Uri mCleanPreviewUri;
    public Uri mDeleteUri;
    public Uri mShareUri;
    public boolean mIsNewCreativeWallpaper;
    public String mEffectsBottomSheetTitle;
    public String mEffectsBottomSheetSubtitle;
    public String mCurrentlyAppliedEffectId;
    public Uri mClearActionsUri;
    public Uri mEffectsUri;

    public CreativeWallpaperInfo(android.app.WallpaperInfo info, String collectionId) {
        super(info, false, collectionId);
    }

    /** Builds the wallpaper from the provider row the cursor stands on. */
    public static CreativeWallpaperInfo buildFromCursor(Context context,
            android.app.WallpaperInfo info, Cursor cursor) {
        // The row's category_id becomes the collection id; when that column is absent the
        // collection id is null.
        CreativeWallpaperInfo wallpaper = new CreativeWallpaperInfo(info,
                optString(cursor, "category_id"));
        wallpaper.mGroupName = optString(cursor, "wallpaper_group_name");
        wallpaper.mTitle = optString(cursor, "wallpaper_title");
        wallpaper.mAuthor = optString(cursor, "wallpaper_author");
        wallpaper.mDescription = optString(cursor, "wallpaper_description");
        wallpaper.mContentDescription = optString(cursor, "wallpaper_content_description");
        wallpaper.mThumbnailUri = optUri(cursor, "wallpaper_thumbnail");
        wallpaper.mConfigPreviewUri = optUri(cursor, "wallpaper_config_preview_uri");
        wallpaper.mCleanPreviewUri = optUri(cursor, "wallpaper_clean_preview_uri");
        wallpaper.mDeleteUri = optUri(cursor, "wallpaper_delete_uri");
        wallpaper.mShareUri = optUri(cursor, "wallpaper_share_uri");
        // Only the exact text "1" marks the wallpaper as applied; "0", any other text or a missing
        // column leave it unapplied.
        wallpaper.mIsCurrent = "1".equals(optString(cursor, "wallpaper_is_applied"));
        // A row without the column is new when it has no delete URI.
        String isNew = optString(cursor, "wallpaper_is_new_creative_wallpaper");
        // When the column is present, only "0" means not new; "1" or any other text means new.
        wallpaper.mIsNewCreativeWallpaper = isNew != null ? !"0".equals(isNew)
                : wallpaper.mDeleteUri == null || wallpaper.mDeleteUri.toString().isEmpty();
        return wallpaper;
    }

    private static String optString(Cursor cursor, String column) {
        // getColumnIndex gives -1 for an unknown column, which is mapped to null here instead of
        // being passed to getString.
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    private static Uri optUri(Cursor cursor, String column) {
        // An absent column stays null instead of becoming a URI; an empty string still parses into
        // an empty URI, which is why the new-wallpaper check also tests for empty text.
        String value = optString(cursor, column);
        return value == null ? null : Uri.parse(value);
    }

    @Override
    public Asset getThumbAsset(Context context) {
        if (mThumbAsset == null) {
            // Built on the first call and reused afterwards, so mThumbnailUri must be set before
            // that call; a later change to it is not picked up.
            mThumbAsset = new CreativeWallpaperThumbAsset(context, mInfo, mThumbnailUri, false);
        }
        return mThumbAsset;
    }

    /** The title, author and description the provider gave. */
    @Override
    public List<String> getAttributions(Context context) {
        // An entry is null when the provider row lacks that column; Arrays.asList gives a
        // fixed-size list.
        return Arrays.asList(mTitle, mAuthor, mDescription);
    }
}
