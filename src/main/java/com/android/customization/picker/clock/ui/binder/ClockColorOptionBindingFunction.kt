/*
 * Binds one clock color option button to its colors. It finds the button's ColorOptionIconView,
 * gives it the option's four light and four dark theme colors, and starts two bindings tied to
 * lifecycleOwner. One binding passes model.colorPrimary to the view's setColor, and the other
 * passes the dark mode state to its mode. Both receive the same viewModelMapper, which the sheet
 * binder supplies as its check for whether the clock sheet is the selected option. The returned
 * handle ends both bindings together.
 */
package com.android.customization.picker.clock.ui.binder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.android.customization.picker.color.ui.view.ColorOptionIconView
import com.android.customization.picker.color.ui.viewmodel.ColorOptionIconViewModel
import com.android.wallpaper.picker.customization.ui.binder.ColorUpdateBinder
import com.android.wallpaper.picker.customization.ui.binder.DarkModeUpdateBinder
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import kotlinx.coroutines.DisposableHandle

class ClockColorOptionBindingFunction(
    private val model: ColorUpdateViewModel,
    private val viewModelMapper: () -> Boolean,
    private val lifecycleOwner: LifecycleOwner,
) : (View, ColorOptionIconViewModel) -> DisposableHandle {
    override fun invoke(
        button: View,
        colorOption: ColorOptionIconViewModel
    ): DisposableHandle {
        // requireViewById throws if the layout has no view with this id, so every item layout
        // handed to this function must contain it.
        val background =
            button.requireViewById<ColorOptionIconView>(com.android.wallpaper.R.id.background)

        val updateBackground =
            ColorUpdateBinder.bind(lifecycleOwner, model.colorPrimary, viewModelMapper) {
                colorValue ->
                background.setColor(colorValue)
            }

        background.lightThemeColor0 = colorOption.lightThemeColor0
        background.lightThemeColor1 = colorOption.lightThemeColor1
        background.lightThemeColor2 = colorOption.lightThemeColor2
        background.lightThemeColor3 = colorOption.lightThemeColor3
        background.darkThemeColor0 = colorOption.darkThemeColor0
        background.darkThemeColor1 = colorOption.darkThemeColor1
        background.darkThemeColor2 = colorOption.darkThemeColor2
        background.darkThemeColor3 = colorOption.darkThemeColor3
        // Asks for one redraw after all eight colors are in place.
        background.invalidate()

        val updateDarkMode =
            DarkModeUpdateBinder.bind(lifecycleOwner, model, viewModelMapper) { darkModeState ->
                background.mode = darkModeState
            }

        val binding =
            object : DisposableHandle {
                override fun dispose() {
                    updateBackground.dispose()
                    updateDarkMode.dispose()
                }
            }

        // The outer handle only forwards to binding, so disposing it stops both the primary color
        // and the dark mode updates for this button.
        return object : DisposableHandle {
            override fun dispose() {
                binding.dispose()
            }
        }
    }
}
