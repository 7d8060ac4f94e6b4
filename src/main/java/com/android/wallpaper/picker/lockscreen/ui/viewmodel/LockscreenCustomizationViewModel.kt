/*
 * Builds the lockscreen customization state as three eagerly shared StateFlows in the view model's
 * scope. The Factory wires them in order: the available option providers, sorted by order, then
 * carousel models built from layout sets once some provider is available, then the starting page
 * derived from those models. Each layout set's movable element key is cached by id, so later
 * emissions reuse the same key. The lateinit properties are assigned only in the Factory.
 */
package com.android.wallpaper.picker.lockscreen.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.android.compose.animation.scene.DefaultElementContentPicker
import com.android.compose.animation.scene.MovableElementKey
import com.android.compose.animation.scene.util.ImmutableArraySet
import com.android.wallpaper.picker.lockscreen.data.shared.model.LayoutSetModel
import com.android.wallpaper.picker.lockscreen.ui.fragment.Scenes
import com.android.wallpaper.picker.lockscreen.ui.model.CreateNewCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.model.GalleryCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.provider.CustomizationOptionProvider
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Lockscreen customization view model
 *
 * <p>Holds the carousel models of the layout sets, the initial carousel page and the available
 * customization option providers.
 */
class LockscreenCustomizationViewModel : ViewModel() {

    /** List of Customization option with preview providers. */
    lateinit var providers: StateFlow<List<CustomizationOptionProvider>>

    /**
     * Keyed by layout set id; getOrPut in carouselModelsOf adds entries and nothing here removes
     * them.
     */
    lateinit var movableElementKeys: ConcurrentHashMap<String, MovableElementKey>
    lateinit var carouselModels: StateFlow<List<GalleryCarouselModel>>
    lateinit var initPage: StateFlow<Int?>

    /** The carousel models of the layout sets, after the create-new entry. */
    fun carouselModelsOf(layoutSets: List<LayoutSetModel>): List<GalleryCarouselModel> =
        listOf<GalleryCarouselModel>(CreateNewCarouselModel.INSTANCE) +
            layoutSets.map { lsModel ->
                LockscreenCarouselModel(
                    lsModel.id,
                    movableElementKeys.getOrPut(lsModel.id) {
                        // The key name is "Lockscreen_" plus the id, so id "a1" gives
                        // "Lockscreen_a1"; the picker gets the Full, Gallery and Edit scenes and
                        // an empty second set.
                        MovableElementKey(
                            "Lockscreen_${lsModel.id}",
                            DefaultElementContentPicker(
                                ImmutableArraySet.immutableArraySetOf(
                                    Scenes.Full,
                                    Scenes.Gallery,
                                    Scenes.Edit,
                                ),
                                ImmutableArraySet.emptySet
                            )
                        )
                    },
                    lsModel.isActive,
                    lsModel.freeformLayoutInfo,
                    lsModel.wallpaperModel,
                )
            }

    /** Index of the first active layout set, or 0 (the create-new page) when none is active. */
    fun initPageOf(models: List<GalleryCarouselModel>): Int =
        models.indexOfFirst { it is LockscreenCarouselModel && it.isActive }.coerceAtLeast(0)

    class Factory(
        private val layoutSets: Flow<List<LayoutSetModel>>,
        private val optionProviders: Flow<List<CustomizationOptionProvider>>,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(
            modelClass: Class<T>,
            extras: CreationExtras
        ): T {
            return LockscreenCustomizationViewModel().run {
                // Assigned first because the carouselModels pipeline calls carouselModelsOf, which
                // reads this map.
                movableElementKeys = ConcurrentHashMap()
                // flatMapLatest drops the previous combine whenever a new provider list arrives;
                // each provider's isAvailable flow becomes the provider itself or null, keeping
                // its sorted position.
                providers =
                    optionProviders
                        .flatMapLatest { providers ->
                            combine(
                                providers
                                    .sortedBy { it.order }
                                    .map { provider ->
                                        provider.isAvailable().map { if (it) provider else null }
                                    }
                            ) {
                                // Removing the nulls drops unavailable providers and leaves the
                                // rest in ascending order.
                                it.filterNotNull()
                            }
                        }
                        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
                // The filter keeps the models at the empty initial list until some provider is
                // available; only the provider flow's timing matters, and each later change
                // rebuilds the models from the latest layout sets.
                carouselModels =
                    combine(layoutSets, providers.filter { it.isNotEmpty() }) { sets, _ -> sets }
                        .map { carouselModelsOf(it) }
                        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
                // With models [create-new, inactive set, active set], initPageOf yields 2; with no
                // active set, indexOfFirst's -1 is raised to 0.
                initPage =
                    carouselModels
                        // Skips the placeholder value the carousel models start with.
                        .drop(1)
                        .map { initPageOf(it) }
                        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
                // run hands back the configured view model as create's result.
                this
            } as
                    T
        }
    }
}
