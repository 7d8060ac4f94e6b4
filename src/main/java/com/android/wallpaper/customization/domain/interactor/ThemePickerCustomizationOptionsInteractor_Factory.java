/*
 * Each get() wraps the repository provider's current value in a new
 * ThemePickerCustomizationOptionsInteractor. A value of another type makes the cast throw
 * ClassCastException.
 */
package com.android.wallpaper.customization.domain.interactor;

import com.android.wallpaper.customization.data.repository.ThemePickerCustomizationOptionsRepository;

import dagger.internal.Provider;

public final class ThemePickerCustomizationOptionsInteractor_Factory implements Provider {
    public Provider repositoryProvider;

    @Override
    public final Object get() {
        return new ThemePickerCustomizationOptionsInteractor(
                (ThemePickerCustomizationOptionsRepository) repositoryProvider.get());
    }
}
