/*
 * Drives the default wallpaper persister against Robolectric's shadow WallpaperManager on a
 * 400x800 dp mdpi display. The persister is assembled the way the app injector builds it. The
 * display helpers come from Dagger factories that share one context provider, and a preferences
 * fake records each metadata save in `saved`. The tests check which screens a rotating bitmap
 * reaches and its crop hint, the metadata saved for each destination, and the mapping from
 * destinations to WallpaperManager flags.
 */
package com.android.wallpaper.module

import android.app.Application
import android.app.WallpaperManager
import android.app.WallpaperManager.FLAG_LOCK
import android.app.WallpaperManager.FLAG_SYSTEM
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import com.android.wallpaper.model.StaticWallpaperPrefMetadata
import com.android.wallpaper.util.DisplayUtils
import com.android.wallpaper.util.DisplayUtils_Factory
import com.android.wallpaper.util.DisplaysProviderImpl_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h800dp-mdpi")
class DefaultWallpaperPersisterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val wallpaperManager = WallpaperManager.getInstance(context)
    /**
     * Each entry is "screen managerId remoteId", in the order the persister saved them.
     */
    private val saved = mutableListOf<String>()

    /** Built as WallpaperPickerGoogleInjector builds it. */
    private val persister =
        DefaultWallpaperPersister().apply {
            val contextProvider =
                ApplicationContextModule_ProvideContextFactory.create(ApplicationContextModule(context))
            mAppContext = context
            mWallpaperManager = wallpaperManager
            mDisplayUtils =
                DisplayUtils_Factory()
                    .apply {
                        appContextProvider = contextProvider
                        displaysProvider =
                            DisplaysProviderImpl_Factory().apply { appContextProvider = contextProvider }
                    }
                    .get() as DisplayUtils
            mWallpaperPreferences =
                object : WallpaperPreferences {
                    // The fake reports a fixed presentation mode of 1 and a home manager id of 0,
                    // and ignores the setters it does not record.
                    override fun getWallpaperPresentationMode() = 1
                    override fun setWallpaperPresentationMode(presentationMode: Int) {}
                    override fun setLastRotationTime(timestamp: Long) {}
                    override fun getHomeWallpaperManagerId() = 0
                    override fun setHomeStaticImageWallpaperMetadata(m: StaticWallpaperPrefMetadata) {
                        saved += "home ${m.managerId} ${m.remoteId}"
                    }
                    override fun setLockStaticImageWallpaperMetadata(m: StaticWallpaperPrefMetadata) {
                        saved += "lock ${m.managerId} ${m.remoteId}"
                    }
                    override fun clearHomeWallpaperMetadata() {}
                    override fun clearLockWallpaperMetadata() {}
                }
        }

    private fun setRotating(which: Int): Bitmap =
        Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).also {
            // The last argument is the WallpaperManager flag set choosing which screens receive
            // the bitmap.
            val id = persister.cropAndSetWallpaperBitmapInRotationStatic(it, listOf("Title"), null, "c", which)
            // A returned id of 0 fails the test.
            assertNotEquals(0, id)
        }

    @Test
    fun rotatingBitmapReachesTheScreensItsFlagsNameCroppedToTheDisplay() {
        val wallpapers = shadowOf(wallpaperManager)
        // At mdpi the 400x800 dp display is 400x800 px. Keeping the full 800 px height at that 1:2
        // ratio leaves a width of 400, offset by (800 - 400) / 2 = 200, which gives the Rect(200,
        // 0, 600, 800) asserted below.
        val home = setRotating(FLAG_SYSTEM)
        assertSame(home, wallpapers.getBitmap(FLAG_SYSTEM))
        assertNull(wallpapers.getBitmap(FLAG_LOCK))
        // The display is half as wide as tall: the centred half of the square bitmap is kept.
        assertEquals(Rect(200, 0, 600, 800), wallpapers.getVisibleCropHint(FLAG_SYSTEM))

        // Setting only the lock screen leaves the home bitmap as it was.
        val lock = setRotating(FLAG_LOCK)
        assertSame(home, wallpapers.getBitmap(FLAG_SYSTEM))
        assertSame(lock, wallpapers.getBitmap(FLAG_LOCK))
        // With both flags, the same bitmap object ends up on both screens.
        val both = setRotating(FLAG_SYSTEM or FLAG_LOCK)
        assertSame(both, wallpapers.getBitmap(FLAG_SYSTEM))
        assertSame(both, wallpapers.getBitmap(FLAG_LOCK))
        // Set, no copy stays for RotationWallpaperUpdateReceiver to set again after a boot.
        assertFalse(
            context.createDeviceProtectedStorageContext()
                .getFileStreamPath("rotating_wallpaper.jpg")
                .exists())
    }

    @Test
    fun metadataIsSavedForEachScreenOfTheDestination() {
        // Destination 0 saves home, 1 saves lock, and 2 saves both, home first, with the same
        // manager and remote ids.
        persister.saveStaticWallpaperMetadata(7, 0, null, "c", "r0", listOf())
        persister.saveStaticWallpaperMetadata(8, 1, null, "c", "r1", listOf())
        persister.saveStaticWallpaperMetadata(9, 2, null, "c", "r2", listOf())
        assertEquals(listOf("home 7 r0", "lock 8 r1", "home 9 r2", "lock 9 r2"), saved)
    }

    @Test
    fun destinationsMapToWallpaperManagerFlags() {
        // Destination 2 maps to both flags combined with a bitwise or.
        assertEquals(FLAG_SYSTEM, DefaultWallpaperPersister.destinationToFlags(0))
        assertEquals(FLAG_LOCK, DefaultWallpaperPersister.destinationToFlags(1))
        assertEquals(FLAG_SYSTEM or FLAG_LOCK, DefaultWallpaperPersister.destinationToFlags(2))
    }
}
