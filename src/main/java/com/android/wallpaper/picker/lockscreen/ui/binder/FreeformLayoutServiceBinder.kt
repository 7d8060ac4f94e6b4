/*
 * Keeps one process-wide binding to the system UI lockscreen customization service and uses it to
 * fetch layout preview snapshots. bind starts the connection, and the ServiceConnection callbacks
 * fill in freeformLayoutService and flip isBound. Each failure or disconnect path clears the
 * connection and the service, so a later bind can start over. getPreviewSnapshot reads the shared
 * service reference, so it yields null until onServiceConnected has stored a service. The snapshot
 * comes back through a binder callback as a file descriptor, which is decoded into a Bitmap and
 * then closed.
 */
package com.android.wallpaper.picker.lockscreen.ui.binder

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log
import com.android.systemui.shared.freeformlayout.IFreeformLayoutService
import com.android.systemui.shared.freeformlayout.IFreeformLayoutSnapshotCallback
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeoutOrNull

object FreeformLayoutServiceBinder {
    /**
     * Writable backing for isBound; it turns true only after a non-null service interface has been
     * stored, so observers should collect isBound instead.
     */
    @JvmField internal val _isBound = MutableStateFlow(false)
    val isBound: StateFlow<Boolean> = _isBound.asStateFlow()
    @JvmField var freeformLayoutService: IFreeformLayoutService? = null
    /**
     * Set from the start of bind until a failure or disconnect callback clears it, so it also
     * marks a bind that is still pending.
     */
    @JvmField var freeformLayoutServiceConnection: ServiceConnection? = null

    @JvmStatic
    fun bind(context: Context) {
        // Checking the connection as well as the flag stops a second bind while the first is still
        // waiting for onServiceConnected and isBound is still false.
        if (_isBound.value || freeformLayoutServiceConnection != null) {
            return
        }

        freeformLayoutServiceConnection =
            object : ServiceConnection {
                override fun onServiceConnected(
                    componentName: ComponentName?,
                    serviceBinder: IBinder?,
                ) {
                    if (serviceBinder == null) {
                        Log.e(
                            TAG,
                            "Failed to bind FreeformLayoutService: service binder is null",
                        )
                        freeformLayoutServiceConnection = null
                        _isBound.value = false
                        return
                    }

                    // asInterface wraps the remote binder in a proxy, or returns the local
                    // implementation when the service lives in this process.
                    freeformLayoutService = IFreeformLayoutService.Stub.asInterface(serviceBinder)

                    if (freeformLayoutService == null) {
                        Log.e(TAG, "Failed to bind FreeformLayoutService: service is null")
                        freeformLayoutServiceConnection = null
                        _isBound.value = false
                        return
                    }

                    _isBound.value = true
                }

                override fun onServiceDisconnected(componentName: ComponentName?) {
                    Log.e(TAG, "FreeformLayoutService disconnected")
                    // Only a binding still held is released; the activity may have released it.
                    if (freeformLayoutServiceConnection === this) context.unbindService(this)
                    freeformLayoutService = null
                    freeformLayoutServiceConnection = null
                    _isBound.value = false
                }

                // The system will not reconnect a dead binding, so it is released and the state is
                // reset, letting a later bind create a fresh connection.
                override fun onBindingDied(componentName: ComponentName?) {
                    Log.e(TAG, "FreeformLayoutService binding died")
                    context.unbindService(this)
                    freeformLayoutService = null
                    freeformLayoutServiceConnection = null
                    _isBound.value = false
                }

                // The service's onBind returned null, so nothing will ever connect; unbinding
                // releases the binding and resetting the state allows a retry.
                override fun onNullBinding(componentName: ComponentName?) {
                    Log.e(TAG, "Failed to bind FreeformLayoutService: null binding returned")
                    context.unbindService(this)
                    freeformLayoutService = null
                    freeformLayoutServiceConnection = null
                    _isBound.value = false
                }
            }

        // The implicit action is pinned to the system UI package, so only a service in that
        // package can match it.
        val serviceIntent =
            Intent("com.android.systemui.keyguard.LOCKSCREEN_CUSTOMIZATION")
                .setPackage("com.android.systemui")

        // BIND_AUTO_CREATE starts the service if it is not running, and BIND_IMPORTANT raises its
        // priority; bindService returns false when the binding can't be made.
        val didBind =
            context.bindService(
                serviceIntent,
                freeformLayoutServiceConnection as ServiceConnection,
                Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT,
            )

        if (!didBind) {
            Log.e(TAG, "Failed to bind FreeformLayoutService: couldn't find service")
            freeformLayoutServiceConnection = null
            _isBound.value = false
        }
    }

    /**
     * This function fetches a preview snapshot of a layout for lock screen.
     *
     * @param layoutInfo The cached freeform lockscreen layout to generate snapshots for.
     * @param downsamplingRatio A number determining how large the preview snapshot should be
     *   generated.
     */
    suspend fun getPreviewSnapshot(
        layoutInfo: FreeformLayoutInfo,
        downsamplingRatio: Float,
    ): Bitmap? {
        // Returns at once when no service is connected, rather than waiting for the timeout.
        val service = freeformLayoutService ?: return null

        val snapshotFd: ParcelFileDescriptor? =
            withTimeoutOrNull<ParcelFileDescriptor?>(FD_RETRIEVAL_TIMEOUT) {
                suspendCancellableCoroutine { continuation ->
                    val callback =
                        object : IFreeformLayoutSnapshotCallback.Stub() {
                            override fun onSnapshotReady(snapshotFd: ParcelFileDescriptor?) {
                                // The callback can arrive after the timeout has cancelled the
                                // wait; then nobody will read the descriptor, so the else branch
                                // closes it.
                                if (continuation.isActive) {
                                    // The cancellation handler closes the descriptor if
                                    // cancellation wins the race against this resume, so it isn't
                                    // left open.
                                    continuation.resume(snapshotFd) {
                                        try {
                                            snapshotFd?.close()
                                        } catch (e: IOException) {
                                            Log.w(
                                                TAG,
                                                "Error closing cancelled snapshot fd",
                                                e,
                                            )
                                        }
                                    }
                                } else {
                                    try {
                                        snapshotFd?.close()
                                    } catch (e: IOException) {
                                        Log.w(
                                            TAG,
                                            "Error closing cancelled snapshot fd",
                                            e,
                                        )
                                    }
                                }
                            }
                        }

                    // The service hands back a ParcelFileDescriptor with a snapshot of the
                    // preview. It is up to the client to decide how to process the snapshot and
                    // when to close this file descriptor.
                    try {
                        // The callback fires later on a binder thread, and the coroutine stays
                        // suspended until then or until the timeout.
                        service.getPreviewSnapshot(
                            layoutInfo,
                            downsamplingRatio,
                            callback,
                        )
                    } catch (e: RemoteException) {
                        Log.e(
                            TAG,
                            "Remote exception thrown when trying to get lockscreen preview snapshot",
                            e,
                        )
                        // Resuming with null ends the wait right away instead of running out the
                        // full timeout.
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }
                }
            }

        // use closes the descriptor after decoding, even if decoding throws; decodeFileDescriptor
        // returns null when the data can't be decoded.
        return snapshotFd?.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor) }
    }

    private const val TAG = "FreeformLayoutServiceBinder"
    /**
     * In milliseconds, as withTimeoutOrNull reads a Long, so the wait lasts two seconds.
     */
    private const val FD_RETRIEVAL_TIMEOUT = 2000L
}
