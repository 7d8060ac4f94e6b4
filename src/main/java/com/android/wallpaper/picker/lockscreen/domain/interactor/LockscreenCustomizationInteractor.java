/*
 * Holds the stream of layout-set lists. The factory fills it directly from the repository.
 */
package com.android.wallpaper.picker.lockscreen.domain.interactor;

import com.android.wallpaper.picker.lockscreen.data.shared.model.LayoutSetModel;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class LockscreenCustomizationInteractor {
    public Flow<List<LayoutSetModel>> layoutSets;
}
