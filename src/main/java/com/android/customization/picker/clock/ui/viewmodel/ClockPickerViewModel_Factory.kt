package com.android.customization.picker.clock.ui.viewmodel

import android.content.Context
import android.content.res.Resources
import com.android.customization.module.logging.ThemesUserEventLogger
import com.android.customization.picker.clock.domain.interactor.ClockPickerInteractor
import com.android.customization.picker.color.domain.interactor.ColorPickerInteractor
import com.android.wallpaper.picker.clock.ui.util.GoogleClockStyleViewUtil
import dagger.internal.Provider

/** The providers that [ClockPickerViewModel_Factory_Impl] builds each clock picker view model from. */
class ClockPickerViewModel_Factory {
    lateinit var contextProvider: Provider<Context>
    lateinit var resourcesProvider: Provider<Resources>
    lateinit var clockPickerInteractorProvider: Provider<ClockPickerInteractor>
    lateinit var colorPickerInteractorProvider: Provider<ColorPickerInteractor>
    lateinit var loggerProvider: Provider<ThemesUserEventLogger>
    lateinit var clockStyleViewUtilProvider: Provider<GoogleClockStyleViewUtil>
}
