package com.android.wallpaper.picker.lockscreen.ui.provider;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier$Companion;

import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil$CustomizationOption;
import com.android.wallpaper.picker.lockscreen.ui.scene.LockscreenEditSceneKt$LockscreenEditScene$hostActions$1$1;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt__BuildersKt;
import kotlinx.coroutines.flow.FlowKt__BuildersKt$flowOf$$inlined$unsafeFlow$2;

/**
 * Contract for one lock screen customization option: a carousel item, a sheet body, an option key
 * and an integer order.
 */
public interface CustomizationOptionProvider {
    void CarouselItem(boolean z, LockscreenEditSceneKt$LockscreenEditScene$hostActions$1$1 lockscreenEditSceneKt$LockscreenEditScene$hostActions$1$1, Function0 function0, Modifier$Companion modifier$Companion, Composer composer, int i);

    CustomizationOptionUtil$CustomizationOption getOption();

    int getOrder();

    void SheetContent(LockscreenEditSceneKt$LockscreenEditScene$hostActions$1$1 lockscreenEditSceneKt$LockscreenEditScene$hostActions$1$1, Modifier$Companion modifier$Companion, Composer composer, int i);

    /**
     * Defaults to a flow that emits true once, so an option counts as available unless the
     * implementation overrides this.
     */
    default FlowKt__BuildersKt$flowOf$$inlined$unsafeFlow$2 isAvailable() {
        return FlowKt__BuildersKt.flowOf(Boolean.TRUE);
    }
}
