/*
 * Keeps the preview binding map, keyed by carousel model id, matched to the pager: the current
 * page and its existing neighbours keep or get bindings, and every other binding is released and
 * removed.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinder
import com.android.wallpaper.picker.lockscreen.ui.binder.LockscreenPreviewBinding
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Once the freeform layout service is bound and the root view is attached, binds previews for the
 * current page and its neighbours through [LockscreenPreviewBinder] and releases all other bindings.
 */
suspend fun LockscreenCustomizationFragment.updateLockscreenPreviews(
    rootView: View,
    models: SnapshotStateMap<String, LockscreenPreviewBinding>,
    context: Context,
    displaySize: Point,
    scope: CoroutineScope,
    isFreeformLayoutServiceBound: State<Boolean>,
    pagerState: PagerState,
    carouselModels: State<List<*>>
) {
    // Nothing is bound or released while the flag is false; a later call after it turns true does
    // the work.
    if (!isFreeformLayoutServiceBound.value) return

    if (!rootView.isAttachedToWindow) {
        // Waits for attachment; the listener removes itself after resuming, and cancellation also
        // removes it.
        suspendCancellableCoroutine { continuation ->
            val listener =
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                        v.removeOnAttachStateChangeListener(this)
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                }
            rootView.addOnAttachStateChangeListener(listener)
            continuation.invokeOnCancellation {
                rootView.removeOnAttachStateChangeListener(listener)
            }
        }
    }

    val page = pagerState.currentPage
    // Current page first, then neighbours that exist: page 0 of 3 gives [0, 1], page 2 of 3 gives
    // [2, 1], page 1 of 3 gives [1, 0, 2].
    val indices = buildList {
        add(page)
        if (page - 1 >= 0) add(page - 1)
        if (page + 1 < carouselModels.value.size) add(page + 1)
    }
    val idsToBind = indices.mapNotNull { index ->
        val item = carouselModels.value[index]
        // Items that are not LockscreenCarouselModel become null and are dropped, so they never
        // get a binding.
        item.takeIf { it is LockscreenCarouselModel } as? LockscreenCarouselModel
    }

    val currentlyShownIds = models.keys
    val targetIds = idsToBind.map { it.id }.toSet()
    // filter copies the stale keys into a list first, so removing them from the map does not
    // disturb the iteration.
    currentlyShownIds.filter { !targetIds.contains(it) }.forEach { id ->
        models.remove(id)?.release()
    }

    for (idToBind in idsToBind) {
        if (!models.containsKey(idToBind.id)) {
            // A null result stores nothing, so this page is tried again on the next call.
            LockscreenPreviewBinder.bind(
                context = context,
                view = rootView,
                model = idToBind,
                point = displaySize,
                utils = liveWallpaperConnectionUtils,
                scope = scope,
            )?.let { models[idToBind.id] = it }
        }
    }
}
