/*
 * Binds the icon style picker's option views, shape previews and list divider for Google icon
 * styles, handing every other style to ThemePickerIconStyleViewUtil. For EXTENDIBLE_THEME, getIcon
 * decodes the AI icon bytes into a ShaderBitmapDrawable inside a ShapeTileDrawable. bindIconColors
 * then swaps its plain bitmap shader for a RuntimeShader built from the model's shader code, whose
 * color and dark-mode uniforms follow ColorUpdateViewModel. The CREATE option shows a static icon,
 * and its click starts an external activity through startAiIconActivity; when that activity
 * returns, the repository refreshes the AI icon on backgroundScope. The binding methods return
 * DisposableHandles that the caller disposes to stop these observers.
 */
package com.android.wallpaper.picker.icon.ui.util

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RuntimeShader
import android.graphics.Shader
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.android.customization.module.logging.SysUiStatsLoggerFactoryImpl
import com.android.customization.picker.common.ui.view.SingleRowListItemSpacing
import com.android.customization.picker.icon.data.repository.IconStyleRepository
import com.android.customization.picker.icon.shared.model.IconStyle
import com.android.customization.picker.icon.shared.model.IconStyleModel
import com.android.customization.picker.icon.ui.util.IconStyleViewUtil
import com.android.customization.picker.icon.ui.util.ThemePickerIconStyleViewUtil
import com.android.customization.picker.icon.ui.view.ShapeTileDrawable
import com.android.customization.picker.icon.ui.viewmodel.ShapeIconViewModel
import com.android.wallpaper.module.GoogleUserEventLoggerImpl
import com.android.wallpaper.picker.common.icon.ui.viewmodel.Icon
import com.android.wallpaper.picker.customization.ui.binder.ColorUpdateBinder
import com.android.wallpaper.picker.customization.ui.binder.DarkModeUpdateBinder
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.icon.data.repository.GoogleIconStyleRepository
import com.android.wallpaper.picker.icon.shared.model.GoogleIconStyle
import com.android.wallpaper.picker.icon.shared.model.GoogleIconStyleModel
import com.android.wallpaper.picker.option.ui.viewmodel.OptionItemViewModel2
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch

/**
 * The launcher is registered in a field initializer, so an instance must be built before the
 * activity reaches STARTED; AndroidX rejects later registration. Models passed in are cast to
 * GoogleIconStyleModel without a check.
 */
class GoogleIconStyleViewUtil(
    private val context: Context,
    private val activity: FragmentActivity,
    private val backgroundScope: CoroutineScope,
    private val iconStyleRepository: IconStyleRepository,
    private val logger: GoogleUserEventLoggerImpl,
    private val themePickerIconStyleViewUtil: ThemePickerIconStyleViewUtil,
) : IconStyleViewUtil {

    // Refreshes the AI icon once the AI icon activity returns.
    private val startAiIconActivity: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs for any result code, including a cancelled launch. The cast throws
            // ClassCastException unless the repository given to the constructor is a
            // GoogleIconStyleRepository.
            backgroundScope.launch {
                (iconStyleRepository as GoogleIconStyleRepository).refreshAiIcon()
            }
        }

    /**
     * Picks the binding by style. EXTENDIBLE_THEME returns the color-binding handle, or null when
     * there is no AI icon. CREATE installs a click listener and returns null. Every other style is
     * bound by the delegate.
     */
    override fun bindIconOptionView(
        iconOptionView: View,
        iconStyleModel: IconStyleModel,
        colorUpdateViewModel: ColorUpdateViewModel,
        colorOnSurfaceUpdateCallback: () -> Boolean,
        lifecycleOwner: LifecycleOwner,
    ): DisposableHandle? {
        // The cast throws for any model that is not a GoogleIconStyleModel, and it smart-casts
        // iconStyleModel for the rest of the method.
        iconStyleModel as GoogleIconStyleModel
        val appIconView = iconOptionView.requireViewById<ImageView>(R.id.app_icon)
        val foregroundView = iconOptionView.requireViewById<ImageView>(R.id.foreground)
        val path = null
        val icon = iconStyleModel.getIcon(path)

        // The same view can be bound again with another model, so alpha values and a leftover
        // downloading drawable from an earlier binding are cleared first.
        foregroundView.setImageDrawable(null)
        foregroundView.alpha = 1f
        appIconView.alpha = 1f

        return when (iconStyleModel.iconStyle) {
            GoogleIconStyle.EXTENDIBLE_THEME -> {
                var bindIconColorsDisposableHandle: DisposableHandle? = null
                appIconView.setImageDrawable(null)
                appIconView.contentDescription = null
                // The icon is null when the model has no aiIconInfo. The app icon then stays empty
                // and no color handle is made.
                if (icon != null) {
                    appIconView.setImageDrawable(icon.getDrawable(appIconView.context))
                    appIconView.contentDescription =
                        icon.contentDescription?.asString(appIconView.context)
                    bindIconColorsDisposableHandle =
                        bindIconColors(
                            iconStyleModel,
                            icon,
                            colorUpdateViewModel,
                            colorOnSurfaceUpdateCallback,
                            lifecycleOwner,
                        )
                }
                // While an AI icon is generating, the app icon dims to 25% and the foreground view
                // shows the downloading indicator over it. Otherwise both return to normal.
                if (iconStyleModel.aiIconInfo?.isGenerating == true) {
                    appIconView.animate().alpha(.25f).start()
                    fadeInDownloadingIcon(foregroundView)
                } else {
                    appIconView.animate().alpha(1f).start()
                    fadeOutDownloadingIcon(foregroundView)
                }
                bindIconColorsDisposableHandle
            }
            // The create icon goes into the foreground view, and the app icon view is left empty.
            GoogleIconStyle.CREATE -> {
                appIconView.setImageDrawable(null)
                if (icon != null) {
                    foregroundView.setImageDrawable(icon.getDrawable(foregroundView.context))
                    foregroundView.contentDescription =
                        icon.contentDescription?.asString(foregroundView.context)
                }
                // For CREATE, getOnClick below returns the action that logs the click and launches
                // the AI icon activity.
                iconOptionView.setOnClickListener { iconStyleModel.iconStyle.getOnClick()?.invoke() }
                // Null action for the create option so no listener should be returned.
                null
            }
            else -> {
                // The delegate binds every remaining style on its own.
                themePickerIconStyleViewUtil.bindIconOptionView(
                    iconOptionView,
                    iconStyleModel,
                    colorUpdateViewModel,
                    colorOnSurfaceUpdateCallback,
                    lifecycleOwner,
                )
                null
            }
        }
    }

    /**
     * Only EXTENDIBLE_THEME is handled here; other styles go to the delegate. The runtime shader
     * is set up only when the drawable chain and the model's shader code are both present.
     * Otherwise the returned handle disposes nothing.
     */
    fun bindIconColors(
        iconStyleModel: IconStyleModel,
        icon: Icon,
        colorUpdateViewModel: ColorUpdateViewModel,
        colorOnSurfaceUpdateCallback: () -> Boolean,
        lifecycleOwner: LifecycleOwner,
    ): DisposableHandle {
        iconStyleModel as GoogleIconStyleModel
        if (iconStyleModel.iconStyle != GoogleIconStyle.EXTENDIBLE_THEME) {
            return themePickerIconStyleViewUtil.bindIconColors(
                iconStyleModel,
                icon,
                colorUpdateViewModel,
                colorOnSurfaceUpdateCallback,
                lifecycleOwner,
            )
        }

        // These stay null when the shader path is skipped, which is why dispose uses safe calls.
        var colorOutlineDisposableHandle: DisposableHandle? = null
        var colorOnSurfaceDisposableHandle: DisposableHandle? = null
        var darkThemeDisposableHandle: DisposableHandle? = null

        // Requires the ShapeTileDrawable wrapping a ShaderBitmapDrawable that getIcon builds for
        // EXTENDIBLE_THEME. Any other drawable leaves the icon unchanged.
        val shapeTileDrawable = icon.getDrawable(context) as? ShapeTileDrawable
        (shapeTileDrawable?.icon as? ShaderBitmapDrawable)?.apply {
            iconStyleModel.aiIconInfo?.shaderCode?.let { shaderCode ->
                val runtimeShader = RuntimeShader(shaderCode)
                // Color.valueOf(int).components yields sRGB floats in 0..1 as red, green, blue,
                // alpha. For example, opaque red 0xFFFF0000 becomes [1, 0, 0, 1]. Invalidating
                // makes the drawable redraw with the new uniform.
                val onSystemFgColorChanged: (Int) -> Unit = {
                    runtimeShader.setFloatUniform("in_system_fg_color", Color.valueOf(it).components)
                    icon.getDrawable(context)?.invalidateSelf()
                }
                // The foreground uniform follows themedIconColor, gated by the caller's
                // colorOnSurfaceUpdateCallback.
                colorOnSurfaceDisposableHandle =
                    ColorUpdateBinder.bind(
                        lifecycleOwner,
                        colorUpdateViewModel.themedIconColor,
                        colorOnSurfaceUpdateCallback,
                        onSystemFgColorChanged,
                    )
                // The background uniform follows themedIconBackgroundColor and is gated by the
                // same callback.
                val onSystemBgColorChanged: (Int) -> Unit = {
                    runtimeShader.setFloatUniform("in_system_bg_color", Color.valueOf(it).components)
                    icon.getDrawable(context)?.invalidateSelf()
                }
                colorOutlineDisposableHandle =
                    ColorUpdateBinder.bind(
                        lifecycleOwner,
                        colorUpdateViewModel.themedIconBackgroundColor,
                        colorOnSurfaceUpdateCallback,
                        onSystemBgColorChanged,
                    )
                // Only a value of exactly 1f sets the flag to 1. Any other value, including 0.5f,
                // gives 0.
                val onDarkThemeChanged: (Float) -> Unit = {
                    runtimeShader.setIntUniform("in_is_dark_theme", if (it == 1f) 1 else 0)
                    icon.getDrawable(context)?.invalidateSelf()
                }
                darkThemeDisposableHandle =
                    DarkModeUpdateBinder.bind(
                        lifecycleOwner,
                        colorUpdateViewModel,
                        colorOnSurfaceUpdateCallback,
                        onDarkThemeChanged,
                    )
                // Reuses the drawable's scaleMatrix, which getIcon creates as an identity matrix,
                // so the runtime shader maps coordinates the same way the bitmap shader did.
                runtimeShader.setLocalMatrix(scaleMatrix)
                val shaderX = Shader.TileMode.CLAMP
                // The decoded bitmap becomes the shader's in_bitmap child input, with edge pixels
                // stretched by CLAMP outside its bounds.
                runtimeShader.setInputBuffer(
                    "in_bitmap",
                    BitmapShader(bitmap, shaderX, shaderX),
                )
                // Replaces the plain BitmapShader that getIcon installed, so the drawable now
                // paints through the runtime shader.
                shader = runtimeShader
                paint.setShader(shader)
            }
        }
        // One handle stops all three observers. Any that were never bound are skipped.
        return object : DisposableHandle {
            override fun dispose() {
                colorOnSurfaceDisposableHandle?.dispose()
                colorOutlineDisposableHandle?.dispose()
                darkThemeDisposableHandle?.dispose()
            }
        }
    }

    /**
     * Rebuilds the row's spacing decoration, passing the index of the last option whose style is a
     * GoogleIconStyle so the grouping divider is placed after it.
     */
    override fun bindListDivider(
        options: List<OptionItemViewModel2<IconStyleModel>>,
        recyclerView: RecyclerView,
        orientation: Int?,
    ) {
        // Only the last option in the group requires the space divider
        val previousIndex =
            options.indexOfLast {
                // Options with a null payload never match. If none match, indexOfLast gives -1.
                it.payload?.iconStyle is GoogleIconStyle
            }
        // All existing decorations are removed first, so binding the list again does not stack
        // spacing.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(
            SingleRowListItemSpacing(
                recyclerView.context.resources.getDimensionPixelSize(
                    R.dimen.floating_sheet_content_horizontal_padding
                ),
                recyclerView.context.resources.getDimensionPixelSize(
                    R.dimen.floating_sheet_list_item_horizontal_space
                ),
                previousIndex,
                recyclerView.context.getDrawable(R.drawable.option_list_grouping_divider),
                orientation,
            )
        )
    }

    /**
     * Binds the shape preview: the icon drawn in the selected shape, its color binding, and a
     * downloading indicator tinted with colorOnSurfaceVariant while an AI icon is generating.
     */
    override fun bindShapeIconPreview(
        iconOptionView: View,
        iconStyleModel: IconStyleModel?,
        shapeIconViewModel: ShapeIconViewModel?,
        colorUpdateViewModel: ColorUpdateViewModel,
        onColorOnSurfaceUpdated: () -> Boolean,
        lifecycleOwner: LifecycleOwner,
    ): DisposableHandle {
        // A null model is allowed. getIcon then falls to its else branch and asks the delegate.
        iconStyleModel as GoogleIconStyleModel?
        val imageView = iconOptionView.requireViewById<ImageView>(R.id.option_entry_icon)
        // The path comes from the selected shape, so the preview tile takes that shape. With no
        // view model the path is null.
        val icon = iconStyleModel.getIcon(shapeIconViewModel?.path)
        if (icon != null) {
            imageView.setImageDrawable(icon.getDrawable(imageView.context))
            imageView.contentDescription =
                icon.contentDescription?.asString(imageView.context) ?: null
        }
        // Colors are bound only when both the model and its icon exist. Otherwise there is nothing
        // to dispose.
        val bindIconColorsBindingHandle =
            if (iconStyleModel != null && icon != null) {
                bindIconColors(
                    iconStyleModel,
                    icon,
                    colorUpdateViewModel,
                    onColorOnSurfaceUpdated,
                    lifecycleOwner,
                )
            } else null

        var colorUpdateDisposableHandle: DisposableHandle? = null
        val imageViewDownloadingIcon =
            iconOptionView.requireViewById<ImageView>(R.id.downloading_icon)

        // The tint observer exists only while generating. In the other branch,
        // colorUpdateDisposableHandle stays null.
        if (iconStyleModel?.aiIconInfo?.isGenerating == true) {
            imageView.animate().alpha(.25f).start()
            fadeInDownloadingIcon(imageViewDownloadingIcon)
            // Updates the downloading icon tint when system colors change
            val onDownloadingIconColorOnSurfaceUpdated: (Int) -> Unit = {
                imageViewDownloadingIcon.drawable?.setTint(it)
            }
            colorUpdateDisposableHandle =
                ColorUpdateBinder.bind(
                    lifecycleOwner,
                    colorUpdateViewModel.colorOnSurfaceVariant,
                    onColorOnSurfaceUpdated,
                    onDownloadingIconColorOnSurfaceUpdated,
                )
        } else {
            imageView.animate().alpha(1f).start()
            fadeOutDownloadingIcon(imageViewDownloadingIcon)
        }
        // Disposing stops both the icon color binding and the downloading-icon tint.
        return object : DisposableHandle {
            override fun dispose() {
                bindIconColorsBindingHandle?.dispose()
                colorUpdateDisposableHandle?.dispose()
            }
        }
    }

    /**
     * The drawable is loaded again and alpha is reset to 0 on each call, so every call restarts
     * the fade from fully transparent.
     */
    fun fadeInDownloadingIcon(imageViewDownloadingIcon: ImageView) {
        imageViewDownloadingIcon.apply {
            setImageDrawable(
                ResourcesCompat.getDrawable(
                    this@GoogleIconStyleViewUtil.context.resources,
                    R.drawable.ic_downloading,
                    this@GoogleIconStyleViewUtil.context.theme,
                )
            )
            alpha = 0f
            animate().alpha(1f).start()
        }
    }

    /**
     * The drawable is cleared only when the fade finishes. A ViewPropertyAnimator end action does
     * not run if a later alpha animation cancels this one, so a quick fade-in keeps its icon.
     */
    private fun fadeOutDownloadingIcon(imageViewDownloadingIcon: ImageView) {
        imageViewDownloadingIcon
            .animate()
            .alpha(0f)
            .withEndAction { imageViewDownloadingIcon.setImageDrawable(null) }
            .start()
    }

    /**
     * EXTENDIBLE_THEME builds a fresh drawable on each call, and CREATE gives a resource icon. A
     * null model or any other style returns whatever the delegate gives.
     */
    fun IconStyleModel?.getIcon(path: String?): Icon? {
        val model = this as GoogleIconStyleModel?
        return when (model?.iconStyle) {
            GoogleIconStyle.EXTENDIBLE_THEME -> {
                // Returns null when there is no aiIconInfo. Otherwise the icon's encoded image
                // bytes are decoded by BitmapFactory.
                val bitmap: ByteArray = (model.aiIconInfo ?: return null).icon.toByteArray()
                val shaderBitmapDrawable =
                    ShaderBitmapDrawable().apply {
                        // BitmapFactory returns null for bytes it cannot decode.
                        this.bitmap = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.size)
                        paint = Paint()
                        // The identity matrix is later handed to the runtime shader in
                        // bindIconColors.
                        scaleMatrix = Matrix()
                        val shaderX = Shader.TileMode.CLAMP
                        val bitmapShader = BitmapShader(this.bitmap, shaderX, shaderX)
                        paint.setShader(bitmapShader)
                        // The plain bitmap shader draws the icon until bindIconColors replaces it.
                        shader = bitmapShader
                    }
                val foregroundDrawable =
                    ShapeTileDrawable(
                        context,
                        path,
                        shaderBitmapDrawable,
                        false,
                    )
                // The loaded icon has no content description, so views bound with it get none.
                Icon.Loaded(drawable = foregroundDrawable, contentDescription = null)
            }
            // Icon for create new with AI option view.
            GoogleIconStyle.CREATE -> Icon.Resource(res = R.drawable.ic_create, contentDescription = null)
            else -> themePickerIconStyleViewUtil.getIcon(this, path)
        }
    }

    /**
     * Only CREATE yields a click action. Every other style gets null.
     */
    override fun IconStyle.getOnClick(): (() -> Unit)? =
        when (this) {
            GoogleIconStyle.CREATE ->
                {
                    {
                        // Logs the click on the create option.
                        val sysUiStatsLogger = SysUiStatsLoggerFactoryImpl.get(46)
                        // The log entry is tied to the current app session id.
                        sysUiStatsLogger.appSessionId = logger.appSessionId.id
                        sysUiStatsLogger.log()
                        // The target activity is named explicitly by package and class, taken from
                        // string resources.
                        val intent =
                            Intent().apply {
                                component =
                                    ComponentName(
                                        activity.getString(R.string.ai_icon_package),
                                        activity.getString(R.string.ai_icon_activity),
                                    )
                            }
                        // A missing target app throws ActivityNotFoundException, and a target that
                        // cannot be launched from here throws SecurityException. Both show the
                        // same toast instead of crashing.
                        try {
                            startAiIconActivity.launch(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(activity, R.string.app_not_found, Toast.LENGTH_SHORT)
                                .show()
                        } catch (e: SecurityException) {
                            Toast.makeText(activity, R.string.app_not_found, Toast.LENGTH_SHORT)
                                .show()
                            Log.e(
                                "Wallpaper",
                                "Wallpaper does not have the permission to launch $intent. " +
                                    "Make sure to create a MAIN intent-filter for the corresponding activity " +
                                    "or use the exported attribute for this activity.",
                                e,
                            )
                        }
                    }
                }
            else -> {
                null
            }
        }
}
