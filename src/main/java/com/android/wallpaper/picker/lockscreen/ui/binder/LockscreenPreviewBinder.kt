/*
 * Builds a lockscreen preview inside a new SurfaceView by combining a rendered wallpaper surface
 * with a freeform layout preview surface. bind reads the display and host tokens from the host
 * view, then launches a coroutine. That coroutine loads a low-resolution bitmap on the IO
 * dispatcher while it renders the wallpaper and asks the freeform layout service for a preview
 * surface package. Every handle it produces is written into a Ref holder that the returned
 * LockscreenPreviewBinding also holds, so release can free values assigned after bind has
 * returned. reparentToSurfaceView runs either at once, when the SurfaceView's surface is already
 * valid, or later from surfaceCreated. It puts the wallpaper at layer 0 and the freeform preview
 * at layer 1, then sets isReady to true.
 */
package com.android.wallpaper.picker.lockscreen.ui.binder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.os.RemoteException
import android.util.Log
import android.view.SurfaceControl
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnWindowVisibilityChangeListener
import com.android.systemui.shared.freeformlayout.LockscreenFreeformElementKeys
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutNode
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutRule
import com.android.wallpaper.picker.data.WallpaperModel.LiveWallpaperModel
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.util.LockscreenPreviewBinderUtil
import com.android.wallpaper.picker.lockscreen.ui.util.LockscreenPreviewBinderUtil.LockscreenPreviewSurfaceControl
import com.android.wallpaper.picker.lockscreen.ui.util.LockscreenPreviewBinderUtil.WallpaperSurfaceControl
import com.android.wallpaper.util.SurfaceViewUtils.SurfaceCallback
import com.android.wallpaper.util.wallpaperconnection.LiveWallpaperConnectionUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own; all per-preview state lives in locals of a bind call, captured by its
 * coroutine and by the binding it returns.
 */
object LockscreenPreviewBinder {
    /**
     * Binds the lockscreen preview to the layout. This includes the wallpaper rendering and the
     * freeform lockscreen preview.
     *
     * @param context [Context] is needed for the [SurfaceView] hosting the preview
     * @param view [View] is needed for its display, host token and window token
     * @param model [LockscreenCarouselModel] includes wallpaper to render
     * @param point size of the wallpaper preview
     * @return [LockscreenPreviewBinding] to be used to interact with the rendered wallpaper, or
     *   null if [view] has no display, root surface control or window token
     */
    fun bind(
        context: Context,
        view: View,
        model: LockscreenCarouselModel,
        point: Point,
        utils: LiveWallpaperConnectionUtils,
        scope: CoroutineScope,
    ): LockscreenPreviewBinding? {
        val applicationContext = context.applicationContext
        // Every early return happens before the SurfaceView or the coroutine exists, so a null
        // result leaves nothing to release.
        val display = view.getDisplay() ?: return null
        val rootSurfaceControl = view.rootSurfaceControl ?: return null
        // The host token is reached through the root surface control, then its input transfer
        // token, then that token's binder; only the static wallpaper path uses it.
        val rootSurfaceControlHostToken = rootSurfaceControl.inputTransferToken ?: return null
        val viewHostToken = rootSurfaceControlHostToken.token ?: return null
        val windowToken = view.windowToken ?: return null
        val surfaceView = SurfaceView(context)
        // The surface buffer is fixed at the preview size, while the live wallpaper path later
        // scales its own surface to fit.
        surfaceView.holder.setFixedSize(point.x, point.y)
        // isReady stays false until reparentToSurfaceView finishes, and lowResBitmap stays null
        // until the IO load completes; callers only see read-only views of both.
        val isReady = MutableStateFlow(false)
        val lowResBitmap = MutableStateFlow<Bitmap?>(null)

        // These mutable boxes are shared by the coroutine, the surface callback and the binding,
        // so an element set inside the coroutine is visible to release; each starts null.
        val wallpaperSurfaceControl = Ref.ObjectRef<WallpaperSurfaceControl>()
        val lockscreenPreviewSurfaceControl = Ref.ObjectRef<LockscreenPreviewSurfaceControl>()
        val surfaceCallback = Ref.ObjectRef<SurfaceCallback>()
        val viewTreeObserver = Ref.ObjectRef<ViewTreeObserver>()
        val onWindowVisibilityChangeListener =
            Ref.ObjectRef<OnWindowVisibilityChangeListener>()
        val job =
            scope.launch {
                // Runs as a child of job, so cancelling job also cancels this load; the rendering
                // below does not wait for it.
                launch(Dispatchers.IO) {
                    val bitmap =
                        model.wallpaperModel.run {
                            // Static wallpapers load from their own asset, and live wallpapers
                            // load from their thumbnail asset.
                            when (this) {
                                is StaticWallpaperModel ->
                                    staticWallpaperData.asset.getLowResBitmap(applicationContext)
                                is LiveWallpaperModel ->
                                    commonWallpaperData.thumbAsset.getLowResBitmap(
                                        applicationContext
                                    )
                            }
                        }
                    lowResBitmap.value = bitmap
                }
                // If rendering yields null, return@launch ends the coroutine, so nothing is
                // reparented and isReady stays false.
                val wallpaperSurfaceControlInternal =
                    model.wallpaperModel.run {
                        when (this) {
                            is StaticWallpaperModel ->
                                LockscreenPreviewBinderUtil.renderStaticWallpaperPreview(
                                    applicationContext,
                                    this,
                                    point,
                                    display,
                                    viewHostToken,
                                )
                            is LiveWallpaperModel ->
                                LockscreenPreviewBinderUtil.renderLiveWallpaperPreview(
                                    this,
                                    point,
                                    point,
                                    windowToken,
                                    display.displayId,
                                    utils,
                                ) { engine ->
                                    viewTreeObserver.element = surfaceView.viewTreeObserver
                                    // The observer and listener are stored in Refs so that release
                                    // can unregister this exact listener; only View.VISIBLE turns
                                    // the engine on, while INVISIBLE or GONE turn it off.
                                    onWindowVisibilityChangeListener.element =
                                        OnWindowVisibilityChangeListener { event ->
                                            try {
                                                engine.setVisibility(
                                                    event == View.VISIBLE
                                                )
                                            } catch (e: RemoteException) {
                                                // The error is logged and not rethrown, so a failed
                                                // engine call does not propagate out of the
                                                // visibility dispatch.
                                                Log.w(
                                                    TAG,
                                                    "Error setting engine visibility",
                                                    e
                                                )
                                            }
                                        }

                                    viewTreeObserver.element!!.addOnWindowVisibilityChangeListener(
                                        onWindowVisibilityChangeListener.element
                                    )
                                }
                        }
                    } ?: return@launch

                // Any earlier wallpaper control is released before it is replaced; on the first
                // run the element is null and nothing is released.
                wallpaperSurfaceControl.element?.release()
                wallpaperSurfaceControl.element = wallpaperSurfaceControlInternal

                val rawLockscreenPreviewSurfacePackage =
                    try {
                        // A null service or a RemoteException both lead to a null package, and in
                        // that case only the wallpaper is shown.
                        FreeformLayoutServiceBinder.freeformLayoutService?.getPreview(
                            FAKE_LAYOUT_INFO
                        )
                    } catch (e: RemoteException) {
                        Log.e(
                            "FreeformLayoutServiceBinder",
                            "Remote exception thrown when trying to get lockscreen preview",
                            e,
                        )
                        null
                    }
                val lockscreenPreviewSurfaceControlInternal =
                    rawLockscreenPreviewSurfacePackage?.let {
                        LockscreenPreviewSurfaceControl(it)
                    }

                // This follows the same release-before-replace rule as the wallpaper control, so
                // the old surface package is freed before its slot is overwritten.
                lockscreenPreviewSurfaceControl.element?.surfacePackage?.release()
                lockscreenPreviewSurfaceControl.element = lockscreenPreviewSurfaceControlInternal

                // Removing the old callback first keeps at most one callback registered per
                // binding.
                surfaceCallback.element?.let { surfaceView.holder.removeCallback(it) }
                surfaceCallback.element = object : SurfaceCallback {
                    // This fires whenever the SurfaceView gets a new surface, so the layers are
                    // reparented again after a surface is recreated.
                    override fun surfaceCreated(holder: SurfaceHolder) {
                        reparentToSurfaceView(
                            wallpaperSurfaceControl,
                            surfaceView,
                            lockscreenPreviewSurfaceControl,
                            isReady,
                        )
                    }
                }
                surfaceView.holder.addCallback(surfaceCallback.element!!)

                // surfaceCreated will not fire for a surface that already exists, so a valid
                // surface has to be reparented here right away.
                if (surfaceView.holder.surface.isValid) {
                    reparentToSurfaceView(
                        wallpaperSurfaceControl,
                        surfaceView,
                        lockscreenPreviewSurfaceControl,
                        isReady,
                    )
                }
            }
        // Returns at once while the coroutine may still be running; callers should watch isReady
        // rather than assume the surfaces are in place.
        return LockscreenPreviewBinding(
            job = job,
            surfaceView = surfaceView,
            isReady = isReady.asStateFlow(),
            lowResBitmap = lowResBitmap.asStateFlow(),
            viewTreeObserver = viewTreeObserver,
            onWindowVisibilityChangeListener = onWindowVisibilityChangeListener,
            surfaceCallback = surfaceCallback,
            wallpaperSurfaceControl = wallpaperSurfaceControl,
            lockscreenPreviewSurfaceControl = lockscreenPreviewSurfaceControl,
        )
    }

    /**
     * Does nothing when no wallpaper control exists yet. Otherwise it attaches the wallpaper and
     * then the freeform preview to the SurfaceView, and sets isReady to true.
     */
    @Suppress("DEPRECATION")
    private fun reparentToSurfaceView(
        wallpaperSurfaceControl: Ref.ObjectRef<WallpaperSurfaceControl>,
        surfaceView: SurfaceView,
        lockscreenPreviewSurfaceControl: Ref.ObjectRef<LockscreenPreviewSurfaceControl>,
        isReady: MutableStateFlow<Boolean>,
    ) {
        wallpaperSurfaceControl.element?.let { wallpaperSurfaceControlInternal ->
            when (wallpaperSurfaceControlInternal) {
                is WallpaperSurfaceControl.Live -> {
                    val liveWallpaperSurfaceControl =
                        wallpaperSurfaceControlInternal.liveWallpaperSurfaceControl
                    val forceSingleEngine =
                        wallpaperSurfaceControlInternal.forceSingleEngine
                    val displaySize = wallpaperSurfaceControlInternal.displaySize
                    val engineDisplaySize =
                        wallpaperSurfaceControlInternal.engineDisplaySize
                    // The root surface control is what applies the transaction on the next draw,
                    // and it is null while the SurfaceView is not attached.
                    val rootSurfaceControl = surfaceView.rootSurfaceControl
                    if (rootSurfaceControl == null) {
                        Log.w(
                            "LockscreenPreviewBinderUtil",
                            "Unable to reparent live wallpaper SurfaceControl to $surfaceView, since" +
                                " SurfaceView's rootSurfaceControl is null.",
                        )
                    } else {
                        val viewSurfaceControl = surfaceView.surfaceControl
                        // Reparenting onto a surface that has been released, or moving a released
                        // wallpaper surface, is skipped entirely.
                        if (
                            viewSurfaceControl != null &&
                                viewSurfaceControl.isValid &&
                                liveWallpaperSurfaceControl.isValid
                        ) {
                            // Scale wallpaper surface to render correctly in low resolution
                            // preview image. engineDisplaySize is to have the normalized value,
                            // since live wallpaper is rendering according to current rotation
                            val matrixValues = FloatArray(9)
                            Matrix().apply {
                                // Each axis is scaled by display size over engine display size.
                                // For example, a display of 1080x2340 and an engine display of
                                // 2340x1080 give x 0.4615 and y 2.1667; with forceSingleEngine, x
                                // also takes 2.1667, so both axes scale equally.
                                postScale(
                                    displaySize.x.toFloat() /
                                        engineDisplaySize.x,
                                    displaySize.y.toFloat() /
                                        engineDisplaySize.y,
                                )
                                // The matrix starts as identity and is only scaled, so the skew
                                // entries read below are 0. The MSCALE and MSKEW constants index
                                // into the nine-value array.
                                getValues(matrixValues)
                            }
                            // Force wallpaper surface to apply transaction on the next draw to
                            // avoid misplacing the surface
                            rootSurfaceControl.applyTransactionOnDraw(
                                SurfaceControl.Transaction()
                                    .setMatrix(
                                        liveWallpaperSurfaceControl,
                                        if (forceSingleEngine) matrixValues[Matrix.MSCALE_Y]
                                        else matrixValues[Matrix.MSCALE_X],
                                        matrixValues[Matrix.MSKEW_X],
                                        matrixValues[Matrix.MSKEW_Y],
                                        matrixValues[Matrix.MSCALE_Y],
                                    )
                                    .reparent(
                                        liveWallpaperSurfaceControl,
                                        viewSurfaceControl,
                                    )
                                    .setLayer(liveWallpaperSurfaceControl, 0)
                                    .show(liveWallpaperSurfaceControl)
                            )
                        }
                    }
                }
                is WallpaperSurfaceControl.Static -> {
                    // For a static wallpaper, the view host's surface package is embedded as a
                    // child of the SurfaceView instead of being reparented by a transaction.
                    val staticWallpaperSurfaceControlViewHostInternal =
                        wallpaperSurfaceControlInternal
                            .staticWallpaperSurfaceControlViewHost
                    val surfacePackageInternal =
                        staticWallpaperSurfaceControlViewHostInternal.surfacePackage

                    // A null package is only logged; the freeform preview below is still attached,
                    // and isReady is still set.
                    surfacePackageInternal?.let { surfaceView.setChildSurfacePackage(it) }
                        ?: run {
                            Log.w(
                                "LockscreenPreviewBinderUtil",
                                "Unable to reparent $staticWallpaperSurfaceControlViewHostInternal" +
                                    " to $surfaceView since its SurfacePackage is null.",
                            )
                        }
                }
            }
            // This runs for both wallpaper types once the wallpaper branch has finished.
            lockscreenPreviewSurfaceControl.element?.let { lockscreenPreviewSurfaceControlInternal
                ->
                val rootSurfaceControl = surfaceView.rootSurfaceControl
                if (rootSurfaceControl == null) {
                    Log.w(
                        "LockscreenPreviewBinderUtil",
                        "Unable to reparent lockscreen preview SurfaceControl to" +
                            " $surfaceView, since SurfaceView's rootSurfaceControl is null.",
                    )
                } else {
                    val surfaceControl = surfaceView.surfaceControl
                    val previewSurfaceControl =
                        lockscreenPreviewSurfaceControlInternal.surfacePackage.surfaceControl
                    if (
                        surfaceControl != null &&
                            surfaceControl.isValid &&
                            previewSurfaceControl.isValid
                    ) {
                        // Layer 1 puts the freeform preview above the wallpaper surface at layer 0
                        // under the same parent.
                        rootSurfaceControl.applyTransactionOnDraw(
                            SurfaceControl.Transaction()
                                .reparent(previewSurfaceControl, surfaceControl)
                                .setLayer(previewSurfaceControl, 1)
                                .show(previewSurfaceControl)
                        )
                    }
                }
            }
            // This is set even when a validity check above skipped a reparent; only a null
            // wallpaper control leaves it false.
            isReady.value = true
        }
    }

    /**
     * Used only by the engine visibility warning; the other log calls pass literal tags.
     */
    private const val TAG = "LockscreenPreviewBinder"

    /**
     * A layout made of one container named "Empty" whose Row rule holds a single status bar
     * element; it is sent to getPreview on every bind.
     */
    val FAKE_LAYOUT_INFO = FreeformLayoutInfo(
        FreeformLayoutNode.Container(
            "Empty",
            FreeformLayoutRule.Row(
                FreeformLayoutNode.Element(
                    LockscreenFreeformElementKeys.INSTANCE.statusBar,
                ),
            ),
        ),
    )
}
