package com.android.customization.picker.clock.domain.interactor

import com.android.customization.picker.clock.data.repository.ClockPickerRepositoryImpl
import com.android.customization.picker.clock.shared.ClockSize
import com.android.customization.picker.clock.shared.model.ClockMetadataModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Chooses the lock screen clock, its size and its color. */
class ClockPickerInteractor(private val repository: ClockPickerRepositoryImpl) {
    val allClocks: Flow<List<ClockMetadataModel>> = repository.allClocks
    val selectedClock: Flow<ClockMetadataModel> = repository.selectedClock
    val selectedClockSize: Flow<ClockSize> = repository.selectedClockSize
    val selectedColorId: Flow<String?> = selectedClock.map { it.selectedColorId }.distinctUntilChanged()
    val colorToneProgress: Flow<Int> = selectedClock.map { it.colorToneProgress }.distinctUntilChanged()
    val seedColor: Flow<Int?> = selectedClock.map { it.seedColor }.distinctUntilChanged()

    suspend fun setSelectedClock(clockId: String) = repository.setSelectedClock(clockId)

    suspend fun setClockSize(size: ClockSize) = repository.setClockSize(size)

    suspend fun setClockColor(selectedColorId: String?, colorToneProgress: Int, seedColor: Int?) =
        repository.setClockColor(selectedColorId, colorToneProgress, seedColor)
}
