/*
 * Wraps the default options binding with the theme picker's extras. After the default bind, it
 * fills the CLOCK and APP_ICONS sheets, keeps the App icons entry in step with the icon summary,
 * and wires the theme pack entries and chip. All other CustomizationOptionsBinder members go
 * straight to defaultCustomizationOptionsBinder. Its coroutines run on lifecycleOwner's scope,
 * collect only while STARTED and restart on each return to STARTED. The binding it returns ends
 * the default binding and cancels the summary and pack jobs.
 */
package com.android.wallpaper.customization.ui.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.android.wallpaper.picker.customization.ui.view.PackThemeSuggestedChip
import com.android.wallpaper.picker.di.modules.SharedAppModule_Companion_ProvideBackgroundScopeFactory
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import kotlin.jvm.internal.Ref
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.customization.picker.icon.ui.binder.AppIconFloatingSheetBinder
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil.ThemePickerHomeCustomizationOption
import com.android.wallpaper.customization.ui.viewmodel.ThemePickerCustomizationOptionsViewModel
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import android.content.Intent
import com.android.wallpaper.picker.customization.ui.binder.ColorUpdateBinder
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import com.android.customization.picker.clock.ui.binder.ClockFloatingSheetBinder
import com.android.customization.picker.icon.ui.util.IconStyleViewUtil
import com.android.wallpaper.customization.ui.util.ThemePickerCustomizationOptionUtil.ThemePickerLockCustomizationOption
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.customization.ui.binder.CustomizationOptionsBinder
import com.android.wallpaper.picker.customization.ui.binder.DefaultCustomizationOptionsBinder
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil.CustomizationOption
import com.android.wallpaper.picker.customization.ui.viewmodel.ColorUpdateViewModel
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationOptionsData
import com.android.wallpaper.picker.customization.ui.viewmodel.CustomizationPickerViewModel2

/**
 * Binds the theme picker's customization options, on top of the wallpaper picker's ones: the
 * entries and the sheet selection come from [defaultCustomizationOptionsBinder], and the contents
 * of the CLOCK and APP_ICONS floating sheets are bound here by their sheet binders, the App icons
 * entry shows its sheet's summary, and the theme pack entries and the suggested pack chip open the
 * pack app.
 */
class ThemePickerCustomizationOptionsBinder(
    val defaultCustomizationOptionsBinder: DefaultCustomizationOptionsBinder
) : CustomizationOptionsBinder by defaultCustomizationOptionsBinder {

    /**
     * Runs the default binding first and keeps it, so onDestroy can end it together with the jobs
     * started here.
     */
    override fun bind(
        optionsData: CustomizationOptionsData,
        view: View,
        lockScreenOptions: List<Pair<CustomizationOption, View>>,
        homeScreenOptions: List<Pair<CustomizationOption, View>>,
        floatingSheetViews: Map<CustomizationOption, View>,
        viewModel: CustomizationPickerViewModel2,
        colorUpdateViewModel: ColorUpdateViewModel,
        lifecycleOwner: LifecycleOwner,
        firstAction: (Screen) -> Unit,
        secondAction: () -> Unit,
        thirdAction: () -> Unit,
        fourthAction: () -> Unit,
        fifthAction: (Screen) -> Unit,
        sixthAction: () -> Unit,
        iconStyleViewUtil: IconStyleViewUtil?,
        resultLauncher: ActivityResultLauncher<*>?,
    ): CustomizationOptionsBinder.CustomizationOptionsBinding {
        val defaultBinding =
            defaultCustomizationOptionsBinder.bind(
                optionsData,
                view,
                lockScreenOptions,
                homeScreenOptions,
                floatingSheetViews,
                viewModel,
                colorUpdateViewModel,
                lifecycleOwner,
                firstAction,
                secondAction,
                thirdAction,
                fourthAction,
                fifthAction,
                sixthAction,
                iconStyleViewUtil,
                resultLauncher,
            )
        // The floating sheets' contents: one sheet binder call each.
        val optionsViewModel = viewModel.customizationOptionsViewModel as ThemePickerCustomizationOptionsViewModel
        // The view model cast above throws ClassCastException for any other options type. Each
        // sheet is bound only when floatingSheetViews holds a view for its option.
        floatingSheetViews[ThemePickerLockCustomizationOption.CLOCK]?.let {
            ClockFloatingSheetBinder.bind(it, optionsViewModel, colorUpdateViewModel, lifecycleOwner)
        }
        val appIconsSheet = floatingSheetViews[ThemePickerHomeCustomizationOption.APP_ICONS]
        // Without an iconStyleViewUtil, the app-icon sheet stays unbound even when its view
        // exists.
        if (appIconsSheet != null && iconStyleViewUtil != null) {
            AppIconFloatingSheetBinder.bind(appIconsSheet, optionsViewModel, colorUpdateViewModel, lifecycleOwner, iconStyleViewUtil)
        }
        // The App icons entry shows the previewed style and shape.
        val appIconsEntry = homeScreenOptions.firstOrNull { it.first == ThemePickerHomeCustomizationOption.APP_ICONS }?.second
        // Null when the entry or iconStyleViewUtil is missing, and onDestroy then has no summary
        // job to cancel.
        val summaryJob =
            if (appIconsEntry == null || iconStyleViewUtil == null) null
            else lifecycleOwner.lifecycleScope.launch {
                // The block is cancelled when the lifecycle drops below STARTED and runs again on
                // the next start.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Declared inside the block, so every restart begins with no preview bound.
                    var iconHandle: DisposableHandle? = null
                    try {
                        optionsViewModel.appIconPickerViewModel.summary.collect { summary ->
                            appIconsEntry.requireViewById<TextView>(R.id.option_entry_description).text =
                                summary.description.asString(view.context)
                            // The old shape preview is disposed before the next one is bound,
                            // which keeps one live preview per entry.
                            iconHandle?.dispose()
                            iconHandle =
                                iconStyleViewUtil.bindShapeIconPreview(
                                    appIconsEntry,
                                    summary.iconStyleModel,
                                    summary.iconShape,
                                    colorUpdateViewModel,
                                    { true },
                                    lifecycleOwner,
                                )
                        }
                    } finally {
                        // Also runs on cancellation, whether from a stop or from onDestroy, and
                        // releases the last preview the loop bound.
                        iconHandle?.dispose()
                    }
                }
            }
        // Launched after the summary job, and the Job it returns is cancelled in onDestroy.
        val packJob = bindPackThemes(view, homeScreenOptions, lockScreenOptions, optionsViewModel, colorUpdateViewModel, lifecycleOwner)
        return object : CustomizationOptionsBinder.CustomizationOptionsBinding {
            // Ends the default binding, then cancels the summary job if one was started, then
            // cancels the pack job.
            override fun onDestroy() {
                defaultBinding.onDestroy()
                summaryJob?.cancel()
                packJob.cancel()
            }
        }
    }

    /** The theme pack entries of both screens and the suggested pack chip of the home one. */
    private fun bindPackThemes(
        view: View,
        homeScreenOptions: List<Pair<CustomizationOption, View>>,
        lockScreenOptions: List<Pair<CustomizationOption, View>>,
        optionsViewModel: ThemePickerCustomizationOptionsViewModel,
        colorUpdateViewModel: ColorUpdateViewModel,
        lifecycleOwner: LifecycleOwner,
    ): Job {
        // Held in Ref holders shared with the collectors below. A null element means that screen
        // has no theme pack entry.
        val home = Ref.ObjectRef<View?>().apply { element = homeScreenOptions.firstOrNull { it.first == ThemePickerHomeCustomizationOption.THEME_PACKS }?.second }
        val lock = Ref.ObjectRef<View?>().apply { element = lockScreenOptions.firstOrNull { it.first == ThemePickerLockCustomizationOption.THEME_PACKS }?.second }
        // Looks the icon up once, at bind time. When the entry or the view is missing, the holder
        // stays null.
        fun <T : View> icon(entry: Ref.ObjectRef<View?>, id: Int) = Ref.ObjectRef<T?>().apply { element = entry.element?.findViewById(id) }
        // Handed to both the suggested-entry binder and the intent collector.
        val backgroundScope = SharedAppModule_Companion_ProvideBackgroundScopeFactory.provideBackgroundScope()
        // The checks run in the background; the pack app starts from the main thread.
        val navigate: (Intent) -> Unit = { intent -> lifecycleOwner.lifecycleScope.launch { view.context.startActivity(intent) } }
        // Bound only when the home theme pack entry exists and holds a suggested_chip_container
        // view.
        home.element?.findViewById<PackThemeSuggestedChip>(R.id.suggested_chip_container)?.let { chip ->
            EntryPoints.get(view.context.applicationContext, SingletonCImpl::class.java).themePickerSuggestedEntryBinderProvider.get().let {
                (it as ThemePickerSuggestedEntryBinder).bind(lifecycleOwner, optionsViewModel, chip, navigate, backgroundScope)
            }
            // Two tints keep the chip in step with the themed icon background colour and the
            // primary colour. Each passes { false } where SwitchColorBinder passes its
            // floating-sheet check.
            ColorUpdateBinder.bind(lifecycleOwner, colorUpdateViewModel.themedIconBackgroundColor, { false }, ThemePickerSuggestedEntryTintLambda(0).apply { this.chip = chip })
            ColorUpdateBinder.bind(lifecycleOwner, colorUpdateViewModel.colorPrimary, { false }, ThemePickerSuggestedEntryTintLambda(1).apply { this.chip = chip })
        }
        // This is the job onDestroy cancels, and its body runs only while STARTED.
        return lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Called again on every return to STARTED, before either collector starts.
                optionsViewModel.refetchPackThemeIfVisited()
                // Runs in a child coroutine because the intent collection below suspends this
                // block until it is cancelled. Both stop together.
                launch {
                    // The icon holders go animated home and lock, then default lock and home, the
                    // same order as ThemeOptionsCollector's constructor.
                    collectPackThemeData(
                        optionsViewModel, home, lock, view,
                        icon<LottieAnimationView>(home, R.id.option_entry_icon), icon<LottieAnimationView>(lock, R.id.option_entry_icon),
                        icon<ImageView>(lock, R.id.option_entry_icon_default), icon<ImageView>(home, R.id.option_entry_icon_default),
                    )
                }
                // A new PackThemeIntentCollector is built and filled on each restart before
                // collect starts, so every property is set when the first intent arrives.
                optionsViewModel.packThemeViewModel.startPackThemeActivityIntent.collect(
                    PackThemeIntentCollector().also {
                        it.lifecycleOwner = lifecycleOwner
                        it.view = view
                        it.optionsViewModel = optionsViewModel
                        it.backgroundScope = backgroundScope
                        it.navigateToPackThemeActivity = navigate
                        it.optionPackThemeLock = lock
                        it.optionPackThemeHome = home
                        it.binder = this@ThemePickerCustomizationOptionsBinder
                    }
                )
            }
        }
    }

    /**
     * Callable without a binder instance.
     */
    companion object {
        /** Tells that no app opens the theme packs. */
        fun showNoPackThemeIntentErrorMessage(
            lifecycleOwner: LifecycleOwner,
            view: View,
            optionsViewModel: ThemePickerCustomizationOptionsViewModel,
        ) {
            // lifecycleScope runs on the main thread, so the toast may be requested from any
            // thread. It is dropped once the lifecycle is destroyed.
            lifecycleOwner.lifecycleScope.launch {
                Toast.makeText(view.context, optionsViewModel.packThemeViewModel.noAppErrorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
