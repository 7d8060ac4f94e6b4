package com.android.wallpaper.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the content provider that renders a screen's preview (the launcher for the home screen,
 * SystemUI for the lock screen).
 */
public class PreviewUtils {
    private static final String TAG = "PreviewUtils";
    private static final String PREVIEW = "preview";
    private static final String METHOD_GET_PREVIEW = "get_preview";

    /** Runs preview work off the main thread. */
    public static final ExecutorService EXECUTOR_SERVICE = Executors.newSingleThreadExecutor();

    private final Context mContext;
    /** The preview provider, or null when none is installed. */
    public final ProviderInfo providerInfo;

    public PreviewUtils(Context context, String authority) {
        this(context, /* authorityMetadataName= */ null, authority);
    }

    /**
     * @param authorityMetadataName when authority is null, the name of the home activity's
     *     meta-data that holds the provider's authority
     */
    public PreviewUtils(Context context, String authorityMetadataName, String authority) {
        mContext = context;
        if (authority == null && authorityMetadataName != null) {
            ResolveInfo home =
                    context.getPackageManager()
                            .resolveActivity(
                                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
                                    PackageManager.GET_META_DATA);
            if (home != null && home.activityInfo.metaData != null) {
                authority = home.activityInfo.metaData.getString(authorityMetadataName);
            }
        }
        providerInfo =
                authority == null
                        ? null
                        : context.getPackageManager().resolveContentProvider(authority, 0);
    }

    public boolean supportsPreview() {
        return providerInfo != null;
    }

    public Uri getUri(String path) {
        return new Uri.Builder()
                .scheme("content")
                .authority(providerInfo.authority)
                .appendPath(path)
                .build();
    }

    /**
     * Asks the provider to render its preview for the request (host token, display, size). The
     * answer holds the surface package and the callback that releases it; null on failure.
     */
    public Bundle renderPreview(Bundle request) {
        if (providerInfo == null) {
            return null;
        }
        try {
            return mContext.getContentResolver()
                    .call(getUri(PREVIEW), METHOD_GET_PREVIEW, null, request);
        } catch (Exception e) {
            Log.e(TAG, "Error rendering the preview of " + providerInfo.authority, e);
            return null;
        }
    }
}
