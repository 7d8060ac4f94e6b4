/*
 * Stand-in for SystemUI's freeform layout service, which renders the lock screen for a layout of
 * freeform elements. It lays out the elements of the layout tree it is sent by their rules (a row
 * or column shares its space among its children in order; a freeform child puts its pivot on its
 * anchor) and paints each element as a box in a colour of its key. getPreviewSnapshot answers with
 * that picture at the display size times the scale, as a PNG file. A live SurfacePackage needs
 * SystemUI's renderer, so getPreview answers null.
 */
package com.android.systemui.keyguard

import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.IBinder
import android.os.ParcelFileDescriptor
import com.android.systemui.shared.freeformlayout.IFreeformLayoutService
import com.android.systemui.shared.freeformlayout.IFreeformLayoutSnapshotCallback
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutInfo
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutNode
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutRule
import com.android.systemui.shared.freeformlayout.model.FreeformLayoutRuleChild
import java.io.File
import kotlin.math.roundToInt

class FreeformLayoutService : Service() {
    override fun onBind(intent: Intent): IBinder =
        object : IFreeformLayoutService.Stub() {
            override fun getPreview(layout: FreeformLayoutInfo?) = null

            override fun getPreviewSnapshot(
                layout: FreeformLayoutInfo,
                scale: Float,
                callback: IFreeformLayoutSnapshotCallback,
            ) {
                val metrics = resources.displayMetrics
                val snapshot =
                    Bitmap.createBitmap(
                        (metrics.widthPixels * scale).roundToInt().coerceAtLeast(1),
                        (metrics.heightPixels * scale).roundToInt().coerceAtLeast(1),
                        Bitmap.Config.ARGB_8888,
                    )
                val bounds = RectF(0f, 0f, snapshot.width.toFloat(), snapshot.height.toFloat())
                layout.root?.let { draw(Canvas(snapshot), it, bounds) }
                val file = File.createTempFile("lockscreen", ".png", cacheDir)
                file.outputStream().use { snapshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
                callback.onSnapshotReady(
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                )
                file.delete()
            }
        }

    private fun draw(canvas: Canvas, node: FreeformLayoutNode, box: RectF) {
        when (node) {
            is FreeformLayoutNode.Element ->
                canvas.drawRect(box, Paint().apply { color = colorOf(node) })
            is FreeformLayoutNode.Container -> {
                val rule = node.layoutRule
                val count = rule.children.size
                rule.children.forEachIndexed { i, child ->
                    val childBox =
                        when (rule) {
                            is FreeformLayoutRule.Row -> {
                                val width = box.width() / count
                                RectF(box.left + width * i, box.top, box.left + width * (i + 1), box.bottom)
                            }
                            is FreeformLayoutRule.Column -> {
                                val height = box.height() / count
                                RectF(box.left, box.top + height * i, box.right, box.top + height * (i + 1))
                            }
                            // An element takes half the width and a quarter of the height.
                            is FreeformLayoutRule.Freeform -> {
                                val width = box.width() / 2
                                val height = box.height() / 4
                                val offset =
                                    (child as FreeformLayoutRuleChild.FreeformChild)
                                        .position
                                        .inAbsoluteCoordinates(
                                            width.toInt(),
                                            height.toInt(),
                                            box.width().toInt(),
                                            box.height().toInt(),
                                        )
                                val left = box.left + offset.x
                                val top = box.top + offset.y
                                RectF(left, top, left + width, top + height)
                            }
                        }
                    draw(canvas, child.node, childBox)
                }
            }
        }
    }

    companion object {
        /** The colour an element is painted in: a hue of its key. */
        fun colorOf(element: FreeformLayoutNode.Element): Int =
            Color.HSVToColor(floatArrayOf(Math.floorMod(element.key.hashCode(), 360).toFloat(), 0.6f, 0.9f))
    }
}
