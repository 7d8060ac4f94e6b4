package com.android.wallpaper.testing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Binder
import android.os.IBinder
import android.view.Display
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewRootImpl
import android.window.InputTransferToken
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowViewRootImpl

/*
 * Host gaps of Robolectric that a surface preview meets; tests and the start command register
 * these shadows as their host set-up.
 */

/**
 * An activity's context, which is associated with its display. Robolectric gives an activity its
 * application's context, so that one answers as the activity's does.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class ShadowActivityContext : ShadowContextImpl() {
    @RealObject private lateinit var realContext: Context

    @Implementation
    fun getDisplay(): Display = ReflectionHelpers.callInstanceMethod(realContext, "getDisplayNoVerify")
}

/** A window's input transfer token, as a window with an input channel has. */
@Implements(value = ViewRootImpl::class, isInAndroidSdk = false)
class ShadowInputWindowRoot : ShadowViewRootImpl() {
    private val token by lazy { InputTransferToken(Binder()) }

    @Implementation fun getInputTransferToken(): InputTransferToken = token
}

/** The binder an input transfer token is made for. */
@Implements(value = InputTransferToken::class, isInAndroidSdk = false)
class ShadowInputTransferToken {
    private var token: IBinder? = null

    @Implementation
    fun __constructor__(token: IBinder) {
        this.token = token
    }

    @Implementation fun getToken(): IBinder? = token
}

/** A surface view whose surface exists while it is attached, as the compositor gives it one. */
@Implements(SurfaceView::class)
class ShadowAttachedSurfaceView : ShadowSurfaceView() {
    private val holder = AttachedSurfaceHolder()

    @Implementation override fun getHolder(): SurfaceHolder = holder

    @Implementation
    override fun onAttachedToWindow() {
        holder.attached = Surface()
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
    }

    @Implementation
    fun onDetachedFromWindow() {
        holder.callbacks.toList().forEach { it.surfaceDestroyed(holder) }
        holder.attached = null
    }

    private class AttachedSurfaceHolder : SurfaceHolder {
        val callbacks = LinkedHashSet<SurfaceHolder.Callback>()
        var attached: Surface? = null

        override fun addCallback(callback: SurfaceHolder.Callback) {
            callbacks += callback
        }

        override fun removeCallback(callback: SurfaceHolder.Callback) {
            callbacks -= callback
        }

        override fun getSurface(): Surface = attached ?: Surface().apply { release() }

        override fun isCreating() = false

        override fun setType(type: Int) {}

        override fun setFixedSize(width: Int, height: Int) {}

        override fun setSizeFromLayout() {}

        override fun setFormat(format: Int) {}

        override fun setKeepScreenOn(screenOn: Boolean) {}

        override fun lockCanvas(): Canvas? = null

        override fun lockCanvas(dirty: Rect?): Canvas? = null

        override fun unlockCanvasAndPost(canvas: Canvas) {}

        override fun getSurfaceFrame(): Rect = Rect()
    }
}
