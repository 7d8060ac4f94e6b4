/*
 * Passes on the repository's slot, shortcut and selection flows unchanged, and writes a new
 * selection straight through the client rather than through the repository.
 */
package com.android.customization.picker.quickaffordance.domain.interactor

import com.android.customization.picker.quickaffordance.data.repository.KeyguardQuickAffordancePickerRepository
import com.android.systemui.shared.customization.data.content.CustomizationProviderClient
import kotlinx.coroutines.flow.Flow

/** Puts shortcuts in the lock screen slots. */
class KeyguardQuickAffordancePickerInteractor(
    repository: KeyguardQuickAffordancePickerRepository,
    private val client: CustomizationProviderClient,
) {
    val slots: Flow<List<CustomizationProviderClient.Slot>> = repository.slots
    val affordances: Flow<List<CustomizationProviderClient.Affordance>> = repository.affordances
    val selections: Flow<List<CustomizationProviderClient.Selection>> = repository.selections

    /**
     * The ids are passed on as given; nothing here checks them against slots or affordances.
     */
    suspend fun select(slotId: String, affordanceId: String) {
        client.insertSelection(slotId, affordanceId)
    }
}
