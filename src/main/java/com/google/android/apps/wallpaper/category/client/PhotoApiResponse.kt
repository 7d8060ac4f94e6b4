/*
 * Bundles the gRPC status of a photo request with its media items and an optional pending intent.
 */
package com.google.android.apps.wallpaper.category.client

import android.app.PendingIntent
import com.google.android.apps.photos.curatedwallpapers.apiservice.proto.MediaItem
import io.grpc.Status

data class PhotoApiResponse(
        val statusCode: Status,
        val mediaItems: List<MediaItem>,
        val pendingIntent: PendingIntent?
)
