/*
 * Drives the lockscreen template discovery screen by turning the interactor's template stream into
 * preview cards that start as Loading. It then renders their screenshots one at a time in a
 * coroutine job, on the view model's scope. Cards and the selected card are published together
 * through one state flow. A render pass starts when templates arrive while a staging surface view
 * is set, when a view is staged after templates exist, or on a forced refresh, and each new pass
 * cancels the previous one.
 */
package com.android.wallpaper.picker.lockscreen.ui.viewmodel

import android.graphics.Point
import android.view.SurfaceView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.wallpaper.picker.lockscreen.discovery.data.model.LockscreenTemplateModel
import com.android.wallpaper.picker.lockscreen.discovery.domain.LockscreenDiscoveryInteractor
import com.android.wallpaper.picker.lockscreen.discovery.ui.model.DiscoveryScreenUiState
import com.android.wallpaper.picker.lockscreen.discovery.ui.model.TemplateCardUiModel
import com.android.wallpaper.picker.lockscreen.discovery.ui.model.TemplatePreviewState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class LockscreenDiscoveryViewModel
@Inject
constructor(private val discoveryInteractor: LockscreenDiscoveryInteractor) : ViewModel() {

    // Held weakly so the view model does not keep a detached view alive; each pass re-reads it per
    // template, so a cleared view gives later renders a null staging view.
    internal var stagingSurfaceViewRef: WeakReference<SurfaceView>? = null
    internal var screenshotPipelineJob: Job? = null

    internal var currentDisplaySize = Point(1080, 2400) // Fallback/default
    internal var domainTemplates = listOf<LockscreenTemplateModel>()
    internal var templateCards = listOf<TemplateCardUiModel>()

    internal val _uiState = MutableStateFlow(DiscoveryScreenUiState())
    val uiState: StateFlow<DiscoveryScreenUiState> = _uiState.asStateFlow()

    init {
        // collectLatest restarts this block per list, but the pass runs in its own job, so only
        // the cancel in startSequentialScreenshotPipeline stops an older pass.
        viewModelScope.launch {
            discoveryInteractor.repository
                .observeTemplates()
                .collectLatest { templates ->
                    domainTemplates = templates
                    // Store all templates with Loading state initially to populate UI immediately
                    templateCards = templates.map { TemplateCardUiModel(it.id, TemplatePreviewState.Loading.INSTANCE) }
                    
                    updateTemplatesState()
                    
                    // Continue rendering in sequential queue immediately if surfaceview is staged
                    if (stagingSurfaceViewRef?.get() != null) {
                        startSequentialScreenshotPipeline(forceRegenerate = false)
                    }
                }
        }
    }

    fun setSurfaceViewStager(surfaceView: SurfaceView?) {
        this.stagingSurfaceViewRef = surfaceView?.let { WeakReference(it) }
        // Passing null just drops the reference and leaves a running pass going.
        if (surfaceView != null && domainTemplates.isNotEmpty()) {
            startSequentialScreenshotPipeline(forceRegenerate = false)
        }
    }

    fun selectTemplate(templateId: String) {
        // Looks up the card, not the domain template, so the selection carries its preview state;
        // an id with no card sets the selection to null.
        val template = uiState.value.templates.firstOrNull { it.id == templateId }
        _uiState.update { 
            it.copy(selectedTemplate = template) 
        }
    }

    fun clearSelection() {
        _uiState.update { it.copy(selectedTemplate = null) }
    }

    fun refreshAllScreenshots() {
        viewModelScope.launch {
            // Cache first, then every card back to Loading, then a forced pass, so cards show
            // Loading until each new screenshot lands.
            discoveryInteractor.previewCache.clearAll()
            // Reset all card states to Loading
            templateCards = templateCards.map { TemplateCardUiModel(it.id, TemplatePreviewState.Loading.INSTANCE) }
            updateTemplatesState()
            startSequentialScreenshotPipeline(forceRegenerate = true)
        }
    }

    internal fun startSequentialScreenshotPipeline(forceRegenerate: Boolean) {
        // Cancelling before the empty check means even an empty list stops an old pass, and at
        // most one pass writes card states.
        screenshotPipelineJob?.cancel()
        val snapshot = domainTemplates
        if (snapshot.isEmpty()) return
        
        screenshotPipelineJob = viewModelScope.launch {
            for (template in snapshot) {
                val stagingView = stagingSurfaceViewRef?.get()
                val result = discoveryInteractor.renderAndCacheScreenshot(
                    template = template,
                    displaySize = currentDisplaySize,
                    stagingSurfaceView = stagingView,
                    forceRegenerate = forceRegenerate
                )
                
                val newState = result.fold(
                    onSuccess = { bitmap -> TemplatePreviewState.Ready(bitmap) },
                    onFailure = { error -> TemplatePreviewState.Error(error.localizedMessage ?: "Failed to render preview") }
                )
                
                // Update only the card of the template just rendered
                templateCards = templateCards.map { card ->
                    if (card.id == template.id) TemplateCardUiModel(card.id, newState) else card
                }
                // If the list was replaced mid-render and no card has this id, the map changes
                // nothing and this result is dropped.
                updateTemplatesState()
            }
        }
    }

    private fun updateTemplatesState() {
        val previouslySelected = _uiState.value.selectedTemplate
        // Takes the selected card from the fresh list so its state follows renders, e.g. Loading
        // becomes Ready; if the id has left the list, the old selection stays.
        val updatedSelected = previouslySelected?.let { selected ->
            templateCards.find { it.id == selected.id } ?: selected
        }
        _uiState.update {
            it.copy(
                templates = templateCards,
                selectedTemplate = updatedSelected
            )
        }
    }
}
