/*
 * Builds a CategoryWallpapersViewModel by pulling each dependency from its provider and assigning
 * it to the model's fields. It then wires the model's state: private mutable flows and a channel
 * with public read views, plus a content flow combined from the interactor's flows. Every provider
 * field must be assigned before get is called, and each call constructs a new model. The
 * repository comes from the interactor rather than from its own provider, so the content and
 * loading flows observe the same repository the interactor uses.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.viewmodel

import android.content.Context

import androidx.lifecycle.SavedStateHandle

import com.android.wallpaper.config.Flags
import com.android.wallpaper.picker.common.preview.data.repository.PersistentWallpaperModelRepository
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.picker.network.domain.DefaultNetworkStatusInteractor
import com.android.wallpaper.picker.wallpapers.data.repository.DefaultCategoryWallpapersRepository
import com.android.wallpaper.picker.wallpapers.domain.interactor.DefaultCategoryWallpapersInteractor
import com.android.wallpaper.util.WallpaperAppliedStatusChecker
import com.google.android.apps.wallpaper.config.GoogleDirectSetWallpaperUtils

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

import java.lang.invoke.VarHandle

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.receiveAsFlow

class CategoryWallpapersViewModel_Factory : Provider<CategoryWallpapersViewModel> {

    lateinit var categoryWallpapersInteractorProvider: Provider<DefaultCategoryWallpapersInteractor>

    lateinit var persistentWallpaperModelRepositoryProvider: Provider<PersistentWallpaperModelRepository>

    lateinit var wallpaperAppliedStatusCheckerProvider: Provider<WallpaperAppliedStatusChecker>

    lateinit var baseFlagsProvider: Provider<Flags>

    lateinit var directSetWallpaperUtilsProvider: Provider<GoogleDirectSetWallpaperUtils>

    lateinit var contextProvider: ApplicationContextModule_ProvideContextFactory

    lateinit var savedStateHandleProvider: InstanceFactory<SavedStateHandle>

    lateinit var networkStatusInteractorProvider: Provider<DefaultNetworkStatusInteractor>

    override fun get(): CategoryWallpapersViewModel {
        val interactor = categoryWallpapersInteractorProvider.get()
        val repository = persistentWallpaperModelRepositoryProvider.get()
        val checker = wallpaperAppliedStatusCheckerProvider.get()
        val flags = baseFlagsProvider.get()
        val utils = directSetWallpaperUtilsProvider.get()
        val networkStatusInteractor = networkStatusInteractorProvider.get()
        val savedStateHandle: SavedStateHandle = savedStateHandleProvider.get()
        val applicationContext: Context = contextProvider.get()
        val categoryWallpapersRepository: DefaultCategoryWallpapersRepository =
            interactor.categoryWallpapersRepository
        val model = CategoryWallpapersViewModel()
        model.categoryWallpapersInteractor = interactor
        model.persistentWallpaperModelRepository = repository
        model.wallpaperAppliedStatusChecker = checker
        model.baseFlags = flags
        model.directSetWallpaperUtils = utils
        model.context = applicationContext
        // Null when the saved state has no entry under this key.
        model.launchSource = savedStateHandle.get<String>("com.android.wallpaper.LAUNCH_SOURCE")
        // Connection state is only observed when the desktop UI is shown.
        model.isConnectionObtained =
            if (flags.shouldShowDesktopUi(applicationContext)) networkStatusInteractor.isConnectionObtained
            else emptyFlow()
        // A buffered channel read through receiveAsFlow hands each navigation event to one
        // collector and does not replay it to later collectors, unlike the state flows below. It
        // must exist before the next line reads it.
        model._navigateToPreview = Channel(Channel.BUFFERED)
        model.navigateToPreview = model._navigateToPreview.receiveAsFlow()
        model._showRotationDialog = MutableStateFlow(false)
        // The public property refers to the same flow object, so it reports whatever value was
        // last set on _showRotationDialog.
        model.showRotationDialog = model._showRotationDialog
        model._isRotationLoading = MutableStateFlow(false)
        model.isRotationLoading = model._isRotationLoading
        model._networkPreference = MutableStateFlow(1)
        model.networkPreference = model._networkPreference
        val selectedCategoryWallpapers = categoryWallpapersRepository.selectedCategoryWallpapers
        // Two different mappings of the selected category model: its title and whether it rotates.
        val firstMap = interactor.getCategoryTitleFlow()
        val secondMap = interactor.getRotationEnabledFlow()
        // combine emits nothing until all five flows have emitted at least once. After that,
        // whenever any one of them emits, it recomputes through the transform, which is built with
        // the model, using the latest value of each flow.
        model.categoryWallpapersContentViewModel =
            combine(
                selectedCategoryWallpapers,
                firstMap,
                secondMap,
                interactor.selectedWallpaperId(WallpaperDestination.HOME),
                interactor.selectedWallpaperId(WallpaperDestination.LOCK),
                CategoryWallpapersContentViewModelTransform(model),
            )
        model.categoryWallpapersIsLoading = categoryWallpapersRepository.isWallpapersFetching
        model._isWallpaperApplying = MutableStateFlow(false)
        // Unlike the properties above, this one is a read-only wrapper, so callers cannot set the
        // value through it.
        model.isWallpaperApplying = model._isWallpaperApplying.asStateFlow()
        // Keeps the field writes above from being reordered after later stores, such as the one
        // that hands the returned model to another thread.
        VarHandle.storeStoreFence()
        return model
    }
}
