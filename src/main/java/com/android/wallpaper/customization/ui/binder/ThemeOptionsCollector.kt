package com.android.wallpaper.customization.ui.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.android.customization.packtheme.data.PackThemeData
import com.google.android.apps.wallpaper.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the home and lock theme pack entries while the pack app is enabled, each with the title of
 * the pack in force; the animated icon while the banner shows (no pack applied), else the plain one.
 */
internal class ThemeOptionsCollector(
    private val optionPackThemeHome: Ref.ObjectRef<View?>,
    private val optionPackThemeLock: Ref.ObjectRef<View?>,
    private val view: View,
    private val optionPackThemeIconHome: Ref.ObjectRef<LottieAnimationView?>,
    private val optionPackThemeIconLock: Ref.ObjectRef<LottieAnimationView?>,
    private val optionPackThemeIconLockDefault: Ref.ObjectRef<ImageView?>,
    private val optionPackThemeIconHomeDefault: Ref.ObjectRef<ImageView?>,
) : FlowCollector<PackThemeData> {
    override suspend fun emit(value: PackThemeData) {
        listOf(optionPackThemeHome, optionPackThemeLock).forEach { ref ->
            ref.element?.let {
                it.isVisible = value.isEnabled
                it.requireViewById<TextView>(R.id.option_entry_description).text =
                    value.currentThemePackInfo.title.ifEmpty { view.context.getString(R.string.theme_packs_none) }
            }
        }
        listOf(optionPackThemeIconHome, optionPackThemeIconLock).forEach {
            it.element?.isVisible = value.showPackThemeBanner
        }
        listOf(optionPackThemeIconHomeDefault, optionPackThemeIconLockDefault).forEach {
            it.element?.isVisible = !value.showPackThemeBanner
        }
    }
}
