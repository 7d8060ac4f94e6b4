package com.android.wallpaper.picker.lockscreen.discovery.data.repository

import com.android.wallpaper.picker.lockscreen.discovery.data.model.LockscreenTemplateModel
import com.android.wallpaper.picker.lockscreen.discovery.data.source.StubLockscreenTemplateProvider
import com.google.android.apps.wallpaper.category.interactor.GoogleOnDeviceWallpapersInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The lockscreen templates to discover, each layout paired with an on-device wallpaper. */
class LockscreenDiscoveryRepository {
    lateinit var lockscreenTemplateProvider: StubLockscreenTemplateProvider
    lateinit var onDeviceWallpapersInteractor: GoogleOnDeviceWallpapersInteractor

    /** The templates, again each time the on-device wallpapers change. */
    fun observeTemplates(): Flow<List<LockscreenTemplateModel>> = flow {
        onDeviceWallpapersInteractor.defaultWallpapers.collect(
            ObserveTemplatesCollector(this, this@LockscreenDiscoveryRepository)
        )
    }
}
