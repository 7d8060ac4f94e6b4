/*
 * Describes one lockscreen customization option: a carousel item that reports taps through
 * onSelect, sheet content drawn with the host's actions, and a sort order.
 */
package com.android.wallpaper.picker.lockscreen.ui.provider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil.CustomizationOption
import com.android.wallpaper.picker.lockscreen.ui.scene.HostActions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface CustomizationOptionProvider {
    @Composable
    fun CarouselItem(
        isSelected: Boolean,
        hostActions: HostActions,
        onSelect: () -> Unit,
        modifier: Modifier,
    )

    val option: CustomizationOption

    val order: Int

    @Composable fun SheetContent(hostActions: HostActions, modifier: Modifier)

    /**
     * By default this emits true once and completes, so the option is available unless a provider
     * overrides it.
     */
    fun isAvailable(): Flow<Boolean> = flowOf(true)
}
