package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.material3.LocalRippleThemeConfiguration
import androidx.compose.material3.RippleDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.android.compose.theme.PlatformTheme
import com.android.wallpaper.config.Flags
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC
import dagger.hilt.EntryPoints

// classId picks the nesting level: theme, ripple configuration, then the root content.
class FragmentContentLambda(private val classId: Byte) {

    /**
     * Must be assigned before Content composes, or lateinit access throws. Each level copies it
     * into the next level's instance.
     */
    lateinit var fragment: LockscreenCustomizationFragment

    @Composable
    fun Content() {

        // 0 wraps in the platform theme, 1 sets the ripple configuration, and any other value
        // draws the root content. Level 0 leads to 1, and 1 leads to 2.
        when (classId) {
            (0).toByte() -> {
                with(fragment) {
                    // Always composed in the light theme, whatever the system setting.
                    PlatformTheme(
                        isDarkTheme = false,
                        content = { FragmentContentLambda(1).also { it.fragment = fragment }.Content() },
                    )
                }
            }

            (1).toByte() -> {
                with(fragment) {
                    val insetRipple =
                        remember {
                            EntryPoints.get(
                                    requireContext().applicationContext,
                                    DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl::class
                                        .java,
                                )
                                .provideFlagsProvider
                                .get() as Flags
                            // The inset focus ring option is always off here.
                            false
                        }

                    // With insetRipple false, the inherited configuration is provided again, so
                    // level-2 content keeps the surrounding ripple behaviour.
                    val insetRippleConfig =
                        if (insetRipple) {
                            RippleDefaults.InsetFocusRingThemeConfiguration
                        } else {
                            LocalRippleThemeConfiguration.current
                        }
                    CompositionLocalProvider(LocalRippleThemeConfiguration provides insetRippleConfig) {
                        FragmentContentLambda(2)
                            .also { it.fragment = fragment }
                            .Content()
                    }
                }
            }

            else -> {
                with(fragment) {
                    LockscreenCustomizationRootContent(
                        viewModel = lockscreenCustomizationViewModel
                    )
                }
            }
        }
    }
}
