package com.google.android.apps.wallpaper.category.client;

import android.app.PendingIntent;
import android.util.Log;

import com.google.android.apps.photos.curatedwallpapers.apiservice.proto.GetMemoriesCollectionResponse;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.ClientCalls$GrpcFuture;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;

/**
 * Waits for the memories call and always completes the future. Failures do not propagate; they
 * become a response with an empty list.
 */
public final class PhotosApiClient$$ExternalSyntheticLambda0 implements Runnable {
    public PhotosApiClient f$0;
    public ClientCalls$GrpcFuture f$1;
    public CompletableFuture f$2;

    @Override
    public final void run() {
        PhotosApiClient photosApiClient = this.f$0;
        ClientCalls$GrpcFuture responseFuture = this.f$1;
        CompletableFuture completableFuture = this.f$2;
        try {
            GetMemoriesCollectionResponse getMemoriesCollectionResponse =
                    (GetMemoriesCollectionResponse) responseFuture.get();
            completableFuture.complete(new PhotoApiResponse(Status.OK,
                    getMemoriesCollectionResponse.getMediaItemList(), null));
        } catch (Exception e) {
            Log.e("PhotosApiClient", "Exception occurred: " + e);
            Throwable cause = e.getCause();
            // Only a StatusRuntimeException cause passes on its status and the provider's pending
            // intent. Any other failure, including one with no cause, reports UNIMPLEMENTED with
            // no intent.
            if (cause instanceof StatusRuntimeException) {
                StatusRuntimeException statusRuntimeException = (StatusRuntimeException) cause;
                PendingIntent pendingIntent =
                        photosApiClient.mPendingIntentProvider.pendingIntent;
                completableFuture.complete(
                        new PhotoApiResponse(statusRuntimeException.status, Collections.emptyList(),
                                pendingIntent));
                return;
            }
            completableFuture.complete(
                    new PhotoApiResponse(Status.UNIMPLEMENTED, Collections.emptyList(), null));
        }
    }
}
