/*
 * Provides one callable for two jobs, chosen by classId: reading a list size from Compose state,
 * or moving from the customization fragment to the discovery fragment.
 */
package com.android.wallpaper.picker.lockscreen.ui.fragment

import androidx.compose.runtime.MutableState
import androidx.fragment.app.commit
import com.android.wallpaper.R

// classId 0 returns the size of the list held by the state; any other value opens the discovery fragment.
internal class LockscreenCustomizationDiscoveryLambda(
    @JvmField val classId: Byte,
    @JvmField val receiver: Any
) : () -> Any {
    override fun invoke(): Any {
        return when (classId.toInt()) {
            0 -> {
                val state = receiver as MutableState<*>
                (state.value as List<*>).size
            }
            else -> {
                val fragment = receiver as LockscreenCustomizationFragment
                // Both guards are needed: parentFragmentManager throws when the fragment is not
                // added, and committing after the state is saved throws, so a late tap does
                // nothing instead.
                if (fragment.isAdded && !fragment.parentFragmentManager.isStateSaved) {
                    fragment.parentFragmentManager.commit {
                        setReorderingAllowed(true)
                        replace(R.id.fragment_container, LockscreenDiscoveryFragment(), "LockscreenDiscoveryFragment")
                        // The back stack entry lets Back return to the customization fragment.
                        addToBackStack("LockscreenDiscoveryFragment")
                    }
                }
                // The navigation branch yields Unit so that invoke still returns Any.
                Unit
            }
        }
    }
}
