/*
 * Exercises the lock-screen customization and discovery view models under Robolectric, drawing
 * their interactors from the application's Hilt singleton component. The first test installs a
 * partner package with two wallpapers and stores one of them as the lock wallpaper. It waits for
 * the default categories, then builds the customization view model through its factory. It checks
 * the carousel and initial page, then checks that the active entry moves after a wallpaper-change
 * broadcast. The second test binds a layout service to the customization intent, builds the
 * discovery view model and follows its templates from loading, to ready screenshots, to selection.
 */
package com.android.wallpaper.picker.lockscreen.ui

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.SurfaceView
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.android.systemui.keyguard.FreeformLayoutService
import com.android.wallpaper.picker.category.data.repository.DefaultWallpaperCategoryRepository
import com.android.wallpaper.picker.lockscreen.discovery.ui.model.TemplatePreviewState
import com.android.wallpaper.picker.lockscreen.ui.model.CreateNewCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.model.LockscreenCarouselModel
import com.android.wallpaper.picker.lockscreen.ui.provider.CustomizationOptionProvider
import com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenCustomizationViewModel_Factory
import com.android.wallpaper.picker.lockscreen.ui.viewmodel.LockscreenDiscoveryViewModel_Factory
import com.android.wallpaper.testing.typed
import com.google.android.apps.wallpaper.category.GoogleWallpaperCategoryRepositoryTest.Companion.PARTNER
import com.google.android.apps.wallpaper.category.addReceiver
import com.google.android.apps.wallpaper.category.awaitUntil
import com.google.android.apps.wallpaper.category.installPackage
import com.google.android.apps.wallpaper.module.GooglePartnerProvider
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints
import dagger.internal.SetFactory
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LockscreenViewModelsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Entry point into the application's singleton component; every repository, preference store
     * and interactor below comes from it, so both tests share the application's singletons.
     */
    private val component = EntryPoints.get(app, SingletonCImpl::class.java)

    @Test
    fun customization_showsTheLockScreensActiveLayoutSetAndFollowsItsChange() {
        // The partner's on-device wallpapers, each a layout set.
        app.installPackage(PARTNER, system = true).apply {
            // The array's order is the carousel order that the assertion on the ids checks: lake
            // first, then hills.
            add("array", "partner_wallpapers", arrayOf("lake", "hills"))
            add("drawable", "lake", ColorDrawable(Color.BLUE))
            add("drawable", "hills", ColorDrawable(Color.GREEN))
        }
        // The package gets a receiver for the partner customization action, so it answers that
        // action.
        app.addReceiver(PARTNER, "$PARTNER.Customization", GooglePartnerProvider.ACTION_PARTNER_CUSTOMIZATION)
        val preferences =
            component.defaultGoogleWallpaperPreferencesProvider.get() as DefaultGoogleWallpaperPreferences
        // Marks hills as the current lock wallpaper, which is the entry the first active() check
        // expects.
        preferences.setLockWallpaperRemoteId("hills")
        // The screen opens once the app has fetched the on-device wallpapers.
        val categories = component.defaultWallpaperCategoryRepositoryProvider.get() as DefaultWallpaperCategoryRepository
        // Polls until the repository reports the defaults fetched; the view model is only built
        // after this point.
        awaitUntil { categories.isDefaultCategoriesFetched.value }
        val viewModel =
            LockscreenCustomizationViewModel_Factory()
                .apply {
                    lockscreenCustomizationInteractorProvider =
                        component.lockscreenCustomizationInteractorProvider.typed()
                    // An option set built with zero individual and zero collection providers, so
                    // the view model gets no extra customization options.
                    optionsProvider = SetFactory.builder<CustomizationOptionProvider>(0, 0).build()
                }
                .get()
        // The screen collects both flows.
        viewModel.viewModelScope.launch { viewModel.initPage.collect {} }
        val models = viewModel.carouselModels
        // Returns the ids of the carousel entries flagged active; the create-new entry is never
        // among them, because it is not a LockscreenCarouselModel.
        fun active() = models.value.filter { it is LockscreenCarouselModel && it.isActive }
            .map { (it as LockscreenCarouselModel).id }
        // Three entries are the create-new entry plus the two partner wallpapers.
        awaitUntil { viewModel.initPage.value != null && models.value.size == 3 }

        assertEquals(CreateNewCarouselModel.INSTANCE, models.value[0])
        assertEquals(listOf("lake", "hills"), models.value.drop(1).map { (it as LockscreenCarouselModel).id })
        assertEquals(listOf("hills"), active())
        // Page 2 is the index of hills: index 0 is create-new, index 1 lake, index 2 hills.
        assertEquals(2, viewModel.initPage.value)

        preferences.setLockWallpaperRemoteId("lake")
        // Only the preference is changed above; the broadcast tells the app the wallpaper changed,
        // and the wait below expects the active entry to follow it to lake.
        app.sendBroadcast(Intent(Intent.ACTION_WALLPAPER_CHANGED))
        awaitUntil { active() == listOf("lake") }
        assertEquals(listOf("lake"), active())
    }

    @Test
    fun discovery_listsTheTemplatesWithTheirScreenshotsAndSelectsOne() {
        val intent =
            Intent("com.android.systemui.keyguard.LOCKSCREEN_CUSTOMIZATION").setPackage("com.android.systemui")
        // Creates the service and takes the binder its onBind returns for this intent.
        val service = Robolectric.setupService(FreeformLayoutService::class.java).onBind(intent)
        // The shadow application maps the intent to this component and binder, so a bindService
        // call with it connects to the service created above.
        shadowOf(app)
            .setComponentNameAndServiceForBindServiceForIntent(
                intent,
                ComponentName("com.android.systemui", "FreeformLayoutService"),
                service,
            )
        val viewModel =
            LockscreenDiscoveryViewModel_Factory(component.lockscreenDiscoveryInteractorProvider.typed()).get()
        val state = viewModel.uiState
        awaitUntil { state.value.templates.isNotEmpty() }
        // Templates arrive before any surface is staged, so every card is still loading.
        assertTrue(state.value.templates.all { it.previewState is TemplatePreviewState.Loading })

        // The screen stages its surface, and the cards get their screenshots one by one.
        viewModel.setSurfaceViewStager(SurfaceView(app))
        // Staging the surface lets the screenshots arrive; this waits until no card is still
        // loading.
        awaitUntil { state.value.templates.none { it.previewState is TemplatePreviewState.Loading } }
        val cards = state.value.templates
        // Five templates, in order, with ids layout_set_101 through layout_set_105.
        assertEquals((101..105).map { "layout_set_$it" }, cards.map { it.id })
        assertTrue(cards.all { (it.previewState as TemplatePreviewState.Ready).bitmap.width > 0 })

        viewModel.selectTemplate("layout_set_103")
        // cards[2] is layout_set_103, since index 0 holds 101.
        assertEquals(cards[2], state.value.selectedTemplate)
        viewModel.clearSelection()
        assertEquals(null, state.value.selectedTemplate)
    }
}
