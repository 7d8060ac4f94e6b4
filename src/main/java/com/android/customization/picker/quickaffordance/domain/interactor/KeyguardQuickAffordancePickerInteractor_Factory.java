/*
 * Builds a new KeyguardQuickAffordancePickerInteractor on each get() call. Both provider fields
 * must be set first, and a provider that yields another type fails the cast.
 */
package com.android.customization.picker.quickaffordance.domain.interactor;

import com.android.customization.picker.quickaffordance.data.repository.KeyguardQuickAffordancePickerRepository;
import com.android.systemui.shared.customization.data.content.CustomizationProviderClient;

import dagger.internal.Provider;

public final class KeyguardQuickAffordancePickerInteractor_Factory implements Provider {
    public Provider repositoryProvider;
    public Provider clientProvider;

    @Override
    public final Object get() {
        return new KeyguardQuickAffordancePickerInteractor((KeyguardQuickAffordancePickerRepository) repositoryProvider.get(), (CustomizationProviderClient) clientProvider.get());
    }
}
