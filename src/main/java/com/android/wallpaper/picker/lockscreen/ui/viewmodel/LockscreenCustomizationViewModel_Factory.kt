/*
 * Builds a LockscreenCustomizationViewModel by pulling an interactor and a set of option providers
 * from injected providers, then sets three state flows on the new model. Option providers are
 * sorted by order and combined into the list of available ones, layout sets become carousel
 * models, and the first non-empty carousel models fix the initial page. Both lateinit providers
 * must be assigned before get is called.
 */
package com.android.wallpaper.picker.lockscreen.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.android.wallpaper.picker.lockscreen.domain.interactor.LockscreenCustomizationInteractor
import com.android.wallpaper.picker.lockscreen.ui.provider.CustomizationOptionProvider
import dagger.internal.Provider
import dagger.internal.SetFactory
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take

public class LockscreenCustomizationViewModel_Factory : Provider<LockscreenCustomizationViewModel> {
  public lateinit var lockscreenCustomizationInteractorProvider: Provider<LockscreenCustomizationInteractor>

  public lateinit var optionsProvider: SetFactory<CustomizationOptionProvider>

  override fun `get`(): LockscreenCustomizationViewModel {
    val interactor = lockscreenCustomizationInteractorProvider.get()
    val options = optionsProvider.get()
    val model = LockscreenCustomizationViewModel()

    // One availability flow per option provider, in sorted order.
    val availabilityFlows = options
        .sortedBy { it.order }
        .map { provider -> provider.isAvailable().map { if (it) provider else null } }
    val flows = availabilityFlows.toList().toTypedArray<Flow<CustomizationOptionProvider?>>()

    // Emits only after every availability flow has emitted once; unavailable providers map to null
    // and are dropped, so with A at order 1 unavailable and B at order 2 available the list is
    // [B].
    val providersFlow = combine(*flows) { it.filterNotNull() }
    model.providers =
        providersFlow.stateIn(model.viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    model.movableElementKeys = ConcurrentHashMap()

    val carouselModelsFlow = interactor.layoutSets.map { model.carouselModelsOf(it) }
    val carouselModels =
        carouselModelsFlow.stateIn(model.viewModelScope, SharingStarted.Lazily, emptyList())
    model.carouselModels = carouselModels

    // The initial page is derived from the first emitted carousel models only (the empty list is
    // the placeholder they start with).
    val firstCarouselModels = carouselModels.filter { it.isNotEmpty() }.take(1)
    val initPageFlow = firstCarouselModels.map { model.initPageOf(it) }
    // Stays null until a non-empty carousel list arrives; later layout changes do not move it,
    // since take(1) ends the flow.
    model.initPage = initPageFlow.stateIn(model.viewModelScope, SharingStarted.Lazily, null)
    return model
  }
}
