package com.android.customization.picker.quickaffordance.data.repository

import com.android.systemui.shared.customization.data.content.CustomizationProviderClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The lock screen shortcut slots, the shortcuts on offer and the ones put in each slot. */
class KeyguardQuickAffordancePickerRepository(private val client: CustomizationProviderClient) {
    val slots: Flow<List<CustomizationProviderClient.Slot>> = flow { emit(client.querySlots()) }

    val affordances: Flow<List<CustomizationProviderClient.Affordance>> = flow {
        emit(client.queryAffordances())
    }

    val selections: Flow<List<CustomizationProviderClient.Selection>> = client.observeSelections()
}
