package com.android.wallpaper.picker.lockscreen.domain.interactor;

import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$unsafeFlow$1;

/**
 * Exposes the repository's layoutSets flow unchanged. The factory sets the field after
 * construction.
 */
public final class LockscreenCustomizationInteractor {
    public FlowKt__ZipKt$combine$$inlined$unsafeFlow$1 layoutSets;
}
