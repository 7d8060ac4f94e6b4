/*
 * Turns a ThemePickerIconStyle into an icon for the style picker. getIcon builds a
 * ShapeTileDrawable around the style's glyph, bindIconOptionView puts it in the option's app_icon
 * image, and bindIconColors ties a themed tile's glyph tint and tile colour to the colour view
 * model. A style of any other IconStyle type gets no icon, so binding it returns null.
 */
package com.android.customization.picker.icon.ui.util

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.android.customization.picker.icon.shared.model.IconStyleModel
import com.android.customization.picker.icon.shared.model.ThemePickerIconStyle
import com.android.customization.picker.icon.ui.view.ShapeTileDrawable
import com.android.wallpaper.picker.common.icon.ui.viewmodel.Icon
import com.android.wallpaper.picker.common.text.ui.viewmodel.Text
import com.android.wallpaper.picker.customization.ui.binder.ColorUpdateBinder
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.DisposableHandle

/**
 * The launcher's own icon styles: the default icon, and the themed one, whose glyph and tile take
 * the theme's icon colours.
 */
class ThemePickerIconStyleViewUtil(private val context: Context) {

    fun bindIconOptionView(
        iconOptionView: View,
        iconStyleModel: IconStyleModel,
        colorUpdateViewModel: ColorUpdateViewModel,
        colorOnSurfaceUpdateCallback: () -> Boolean,
        lifecycleOwner: LifecycleOwner,
    ): DisposableHandle? {
        // Returns null for a style that is not a ThemePickerIconStyle, so the view is left
        // untouched. No path is passed, so the option's tile is a rectangle filling the bounds.
        val icon = getIcon(iconStyleModel, null) ?: return null
        iconOptionView.requireViewById<ImageView>(R.id.app_icon).apply {
            setImageDrawable(icon.getDrawable(context))
            contentDescription = icon.contentDescription?.asString(context)
        }
        return bindIconColors(iconStyleModel, icon, colorUpdateViewModel, colorOnSurfaceUpdateCallback, lifecycleOwner)
    }

    /** A themed icon follows the theme's icon colours; the handle stops that. */
    fun bindIconColors(
        iconStyleModel: IconStyleModel,
        icon: Icon,
        colorUpdateViewModel: ColorUpdateViewModel,
        colorOnSurfaceUpdateCallback: () -> Boolean,
        lifecycleOwner: LifecycleOwner,
    ): DisposableHandle {
        val tile = icon.getDrawable(context) as? ShapeTileDrawable
        // Only a MONOCHROME style whose drawable is a ShapeTileDrawable follows the colours.
        // Anything else gets a handle whose dispose does nothing, so callers can dispose it either
        // way.
        if (iconStyleModel.iconStyle != ThemePickerIconStyle.MONOCHROME || tile == null) {
            return DisposableHandle {}
        }
        val glyph =
            ColorUpdateBinder.bind(lifecycleOwner, colorUpdateViewModel.themedIconColor, colorOnSurfaceUpdateCallback) {
                // Tinting the glyph does not redraw the tile, hence the invalidateSelf;
                // setTileColor invalidates on its own.
                tile.icon.setTint(it)
                tile.invalidateSelf()
            }
        val background =
            ColorUpdateBinder.bind(lifecycleOwner, colorUpdateViewModel.themedIconBackgroundColor, colorOnSurfaceUpdateCallback) {
                tile.setTileColor(it)
            }
        return DisposableHandle {
            glyph.dispose()
            background.dispose()
        }
    }

    /** The style's sample icon on a tile of the shape [path]; null for a style of another app. */
    fun getIcon(iconStyleModel: IconStyleModel?, path: String?): Icon? {
        val style = iconStyleModel?.iconStyle as? ThemePickerIconStyle ?: return null
        val isThemed = style == ThemePickerIconStyle.MONOCHROME
        // mutate() gives this glyph its own state, so the tint set in bindIconColors does not
        // reach other drawables loaded from the same resource.
        val glyph =
            context.getDrawable(if (isThemed) R.drawable.ic_app_icon_themed else R.drawable.ic_app_icon_default)!!.mutate()
        // The tile is themed exactly when the style is MONOCHROME, which picks its starting tile
        // colour.
        return Icon.Loaded(ShapeTileDrawable(context, path, glyph, isThemed), Text.Resource(style.nameResId))
    }
}
