/*
 * Builds a WallpaperPreviewViewModel by hand from Dagger's generated factories, taking each
 * provider from the app's Hilt singleton component, and then drives it as the preview screen
 * would. The preview and actions interactors are each wrapped in DoubleCheck, so the view model,
 * its static-preview factory and its actions view model all reach the same instance. The fixture
 * wallpaper is a 400x200 PNG written to the app's files directory and wrapped in a static model.
 * Each test sets that wallpaper and reads the view model's flows through await. The second test
 * confirms the set-wallpaper dialog and reads back what Robolectric's shadow WallpaperManager
 * holds.
 */
package com.android.wallpaper.picker.preview

import android.app.Application
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.android.wallpaper.asset.ContentUriAsset
import com.android.wallpaper.model.Screen
import com.android.wallpaper.picker.data.ColorInfo
import com.android.wallpaper.picker.data.CommonWallpaperData
import com.android.wallpaper.picker.data.Destination
import com.android.wallpaper.picker.data.StaticWallpaperData
import com.android.wallpaper.picker.data.WallpaperId
import com.android.wallpaper.picker.data.WallpaperModel.StaticWallpaperModel
import com.android.wallpaper.picker.di.modules.SharedActivityRetainedModule_Companion_ProvideHomeScreenPreviewUtilsFactory
import com.android.wallpaper.picker.di.modules.SharedActivityRetainedModule_Companion_ProvideLockScreenPreviewUtilsFactory
import com.android.wallpaper.picker.preview.data.repository.DownloadableWallpaperRepository_Factory
import com.android.wallpaper.picker.preview.data.repository.WallpaperPreviewRepository_Factory
import com.android.wallpaper.picker.preview.data.util.GoogleLiveWallpaperDownloader_Factory
import com.android.wallpaper.picker.preview.domain.interactor.PreviewActionsInteractor
import com.android.wallpaper.picker.preview.domain.interactor.PreviewActionsInteractor_Factory
import com.android.wallpaper.picker.preview.domain.interactor.WallpaperPreviewInteractor_Factory
import com.android.wallpaper.picker.preview.ui.viewmodel.PreviewActionsViewModel
import com.android.wallpaper.picker.preview.ui.viewmodel.StaticWallpaperPreviewViewModel_Factory_Factory
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel
import com.android.wallpaper.picker.preview.ui.viewmodel.WallpaperPreviewViewModel_Factory
import com.android.wallpaper.util.WallpaperConnection.WhichPreview
import com.android.wallpaper.util.wallpaperconnection.LiveWallpaperConnectionUtils_Factory
import com.google.android.apps.wallpaper.category.awaitUntil
import com.google.android.apps.wallpaper.category.offMain
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The preview screen's view model, built by its factory from the app's component. */
@RunWith(RobolectricTestRunner::class)
class WallpaperPreviewViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * EntryPoints.get casts the application's Hilt component to the generated singleton
     * implementation, so its provider fields can be read directly.
     */
    private val component = EntryPoints.get(app, SingletonCImpl::class.java)
    /**
     * This one context provider is handed to every factory below that needs a Context.
     */
    private val context = component.provideContextProvider

    /**
     * The view model is built lazily, on a test's first use. JUnit makes a new instance of the
     * class per test method, so no view model state carries over between tests.
     */
    private val viewModel: WallpaperPreviewViewModel by lazy {
        // DoubleCheck.provider memoizes the factory, so every get() returns one interactor. The
        // view model and the static preview factory below both receive this same provider and
        // therefore share that instance.
        val previewInteractor =
            DoubleCheck.provider(
                WallpaperPreviewInteractor_Factory().apply {
                    // The repository reads its preferences from the component's default
                    // preferences provider.
                    wallpaperPreviewRepositoryProvider =
                        WallpaperPreviewRepository_Factory().apply {
                            preferencesProvider = component.defaultGoogleWallpaperPreferencesProvider
                        }
                    wallpaperInteractorProvider = component.wallpaperInteractorProvider
                    clockPickerInteractorProvider = component.clockPickerInteractorProvider
                }
            )
        // This is memoized the same way, so the view model and each PreviewActionsViewModel built
        // below wrap one shared actions interactor.
        val actionsInteractor =
            DoubleCheck.provider(
                PreviewActionsInteractor_Factory().apply {
                    // The download repository combines the app context, the component's category
                    // repository and a live wallpaper downloader that uses the component's package
                    // manager.
                    downloadableWallpaperRepositoryProvider =
                        DownloadableWallpaperRepository_Factory().apply {
                            contextProvider = context
                            categoryWallpapersRepositoryProvider =
                                component.defaultCategoryWallpapersRepositoryProvider
                            liveWallpaperDownloaderProvider =
                                GoogleLiveWallpaperDownloader_Factory().apply {
                                    contextProvider = context
                                    packageManagerProvider = component.providePackageManagerProvider
                                }
                        }
                }
            )
        // The factory builds the view model from the providers set in apply. The trailing cast
        // narrows the result of get() to the view model type.
        WallpaperPreviewViewModel_Factory()
            .apply {
                actionsInteractorProvider = actionsInteractor
                applyWallpaperOptionsProvider = component.applyWallpaperOptionsProviderGoogleProvider
                contextProvider = context
                displayUtilsProvider = component.displayUtilsProvider
                // The home and lock preview utils come from separate module factories, each given
                // only the app context.
                homePreviewUtilsProvider =
                    SharedActivityRetainedModule_Companion_ProvideHomeScreenPreviewUtilsFactory()
                        .apply { appContextProvider = context }
                lockPreviewUtilsProvider =
                    SharedActivityRetainedModule_Companion_ProvideLockScreenPreviewUtilsFactory()
                        .apply { appContextProvider = context }
                interactorProvider = previewInteractor
                // The live wallpaper connection utils get the component's cinematic effects
                // controller along with the context.
                liveWallpaperConnectionUtilsProvider =
                    LiveWallpaperConnectionUtils_Factory().apply {
                        contextProvider = context
                        effectsControllerProvider = component.cinematicEffectsControllerProvider
                    }
                // Each get() returns a new, empty SavedStateHandle, so the view model starts with
                // no restored state.
                savedStateHandleProvider = Provider { SavedStateHandle() }
                wallpaperAppliedStatusCheckerProvider = component.wallpaperAppliedStatusCheckerProvider
                // This factory is given the same memoized preview interactor as the view model,
                // not a second instance.
                staticWallpaperPreviewViewModelFactoryProvider =
                    StaticWallpaperPreviewViewModel_Factory_Factory().apply {
                        contextProvider = context
                        displaysProvider = component.displaysProviderImplProvider
                        interactorProvider = previewInteractor
                        wallpaperPreferencesProvider =
                            component.defaultGoogleWallpaperPreferencesProvider
                    }
                // Each get() builds a new PreviewActionsViewModel around the shared actions
                // interactor. The cast is needed because the memoized provider is untyped.
                previewActionsViewModelProvider = Provider {
                    PreviewActionsViewModel(actionsInteractor.get() as PreviewActionsInteractor)
                }
            }
            .get() as WallpaperPreviewViewModel
    }

    /**
     * Only the flow's first value is collected. withTimeout fails the test after 20 seconds if the
     * flow never emits, instead of hanging; the collection runs inside offMain.
     */
    private fun <T> await(flow: Flow<T>): T = offMain { withTimeout(20_000) { flow.first() } }

    /** A static wallpaper whose image is a 400x200 file. */
    private val wallpaper by lazy {
        // The PNG goes into the app's private files directory, so the asset's URI is a file URI to
        // it.
        val file = File(app.filesDir, "beach.png")
        file.outputStream().use {
            // A blank 400x200 ARGB_8888 bitmap is compressed as PNG. PNG is lossless, so the
            // quality of 100 does not affect the size, and the decoded raw size is 400x200.
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val asset = ContentUriAsset(app, Uri.fromFile(file))
        // The same ContentUriAsset is passed to both the common data and the static data, so every
        // image the view model loads comes from the one file.
        StaticWallpaperModel(
            CommonWallpaperData(
                WallpaperId(android.content.ComponentName(app, "Static"), "beach", "photos"),
                "Beach",
                null,
                null,
                asset,
                ColorInfo(),
                Destination.NOT_APPLIED,
            ),
            StaticWallpaperData(asset, null),
            null,
            null,
            null,
        )
    }

    /**
     * Setting the wallpaper and the preview kind should make smallWallpaper emit them as a pair,
     * and the full-resolution view model should report the file's raw size.
     */
    @Test
    fun aWallpaperOpenedInPreview_isShownWithItsFullImage() {
        viewModel.setWallpaper(wallpaper)
        // The preview kind is written straight into the view model's mutable state.
        viewModel._whichPreview.value = WhichPreview.EDIT_NON_CURRENT

        // The pair compares equal only if both the model and the preview kind match what was set.
        assertEquals(
            wallpaper to WhichPreview.EDIT_NON_CURRENT,
            await(viewModel.smallWallpaper),
        )
        val fullRes =
            await(viewModel.staticWallpaperPreviewViewModel.subsamplingScaleImageViewModel)
        // The Point holds width then height, here 400 and 200, the bitmap's dimensions.
        assertEquals(Point(400, 200), fullRes.rawWallpaperSize)
    }

    @Test
    fun applyingFromTheDialog_setsTheImageOnTheScreensLeftChecked() {
        // The screen collects its buttons' actions from the start, as the decoded image is shared.
        val scope = viewModel.viewModelScope
        // SharingStarted.Eagerly begins collecting in the view model's scope at once. Each state
        // holds null until its flow first emits.
        val next = viewModel.onNextButtonClicked.stateIn(scope, SharingStarted.Eagerly, null)
        val confirm = viewModel.setWallpaperDialogOnConfirmButtonClicked.stateIn(scope, SharingStarted.Eagerly, null)
        val image = viewModel.staticWallpaperPreviewViewModel.subsamplingScaleImageViewModel.stateIn(scope, SharingStarted.Eagerly, null)
        viewModel.setWallpaper(wallpaper)
        // The test waits for the decoded image before clicking, because the button actions are
        // read from the states collected above.
        awaitUntil { image.value != null }
        awaitUntil(500) { false } // the other collectors take the decoded image too

        // Next opens the dialog with both screens checked; unchecking lock leaves home.
        next.value!!()
        assertTrue(viewModel.showSetWallpaperDialog.value)
        assertEquals(setOf(Screen.HOME_SCREEN, Screen.LOCK_SCREEN), viewModel.setWallpaperDialogSelectedScreens.value)
        // Awaiting onLockCheckBoxChecked yields a handler. Invoking it takes lock out of the
        // selection, so {HOME, LOCK} becomes {HOME}.
        await(viewModel.onLockCheckBoxChecked)()
        assertEquals(setOf(Screen.HOME_SCREEN), viewModel.setWallpaperDialogSelectedScreens.value)

        // Idling the main looper runs every task already posted to it before the confirm handler
        // is invoked.
        shadowOf(Looper.getMainLooper()).idle()
        confirm.value!!()
        // Confirming hides the dialog at once, while applying the wallpaper continues until the
        // progress bar hides.
        assertFalse(viewModel.showSetWallpaperDialog.value)
        awaitUntil { !viewModel.isSetWallpaperProgressBarVisible.value }

        // Robolectric's shadow WallpaperManager keeps the bitmap set for each flag, so the result
        // can be read back per screen.
        val manager = shadowOf(WallpaperManager.getInstance(app))
        // FLAG_SYSTEM is the home screen, and its width matches the 400-pixel file. Lock has no
        // bitmap because it was unchecked before confirming.
        assertEquals(400, manager.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.width)
        assertNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))
    }
}
