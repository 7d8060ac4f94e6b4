/*
 * Turns the result of one gRPC future call into a PhotoApiResponse and completes resultFuture with
 * it. run() blocks in grpcFuture.get(), and all three fields must be set before it runs.
 */
package com.google.android.apps.wallpaper.category.client;

import android.app.PendingIntent;
import android.util.Log;

import com.google.android.apps.photos.curatedwallpapers.apiservice.proto.GetMemoriesCollectionResponse;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.ClientCalls$GrpcFuture;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/** Runnable that completes the result future with the Api call result */
public final class PhotosApiResultRunnable implements Runnable {
  public PhotosApiClient client;
  public ClientCalls$GrpcFuture grpcFuture;
  public CompletableFuture resultFuture;

  @Override
  public final void run() {
    try {
      GetMemoriesCollectionResponse response = (GetMemoriesCollectionResponse) grpcFuture.get();
      resultFuture.complete(
          new PhotoApiResponse(Status.OK, response.getMediaItemList(), null));
    } catch (ExecutionException e) {
      Log.e("PhotosApiClient", "Execution exception occurred: " + e);
      Throwable cause = e.getCause();
      if (cause instanceof StatusRuntimeException) {
        StatusRuntimeException cast = (StatusRuntimeException) cause;
        // A failed call that carries a gRPC status keeps that status, returns no items and
        // attaches whatever pending intent the client's provider holds at this moment.
        PendingIntent intent = client.mPendingIntentProvider.pendingIntent;
        resultFuture.complete(new PhotoApiResponse(cast.status, Collections.emptyList(), intent));
      }
    } catch (Exception e) {
      Log.e("PhotosApiClient", "InterruptedException occurred: " + e);
      // Any exception other than ExecutionException, interruption included, is reported as
      // UNIMPLEMENTED with an empty list and no intent.
      resultFuture.complete(
          new PhotoApiResponse(Status.UNIMPLEMENTED, Collections.emptyList(), null));
    }
  }
}
