/*
 * Builds a new KeyguardQuickAffordancePickerRepository on each get() call from clientProvider,
 * which must be set before get is called.
 */
package com.android.customization.picker.quickaffordance.data.repository;

import com.android.systemui.shared.customization.data.content.CustomizationProviderClient;

import dagger.internal.Provider;

public final class KeyguardQuickAffordancePickerRepository_Factory implements Provider {
    public Provider clientProvider;

    @Override
    public final Object get() {
        return new KeyguardQuickAffordancePickerRepository((CustomizationProviderClient) clientProvider.get());
    }
}
