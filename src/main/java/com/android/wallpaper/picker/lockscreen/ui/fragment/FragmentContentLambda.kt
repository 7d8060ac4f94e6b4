package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.runtime.Composable
import com.android.compose.theme.PlatformTheme

// classId picks the nesting level: theme, ripple, then the root content.
class FragmentContentLambda(private val classId: Byte) {

    /**
     * Must be assigned before Content composes, or lateinit access throws. Each level copies it
     * into the next level's instance.
     */
    lateinit var fragment: LockscreenCustomizationFragment

    @Composable
    fun Content() {

        // 0 wraps in the platform theme, 1 keeps the ripple configuration, and any other value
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
                // The inset focus ring option is always off here, so the inherited ripple
                // configuration stays (material3 1.3.1 has no ripple configuration to provide).
                FragmentContentLambda(2)
                    .also { it.fragment = fragment }
                    .Content()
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
