package com.android.customization.module.logging

import android.app.WallpaperManager
import android.content.Intent
import com.android.customization.model.color.ColorCustomizationManager
import com.android.customization.model.grid.DefaultShapeGridManager
import com.android.customization.model.grid.GridOptionModel
import com.android.customization.picker.clock.data.repository.ClockPickerRepositoryImpl
import com.android.customization.picker.icon.data.repository.IconStyleRepository
import com.android.systemui.shared.customization.data.content.CustomizationProviderClient
import com.android.wallpaper.config.Flags
import com.android.wallpaper.module.WallpaperPreferences
import com.android.wallpaper.picker.customization.ui.util.CustomizationOptionUtil
import io.grpc.Status
import kotlinx.coroutines.flow.first

/**
 * Writes each customization event as one style picker atom to the platform's statistics service,
 * tagged with the app session.
 */
class ThemesUserEventLoggerImpl(
    private val preferences: WallpaperPreferences,
    private val wallpaperManager: WallpaperManager,
    private val baseFlags: Flags,
    private val colorManager: ColorCustomizationManager,
    private val shapeGridManager: DefaultShapeGridManager,
    private val iconStyleRepository: IconStyleRepository,
    private val clockPickerRepository: ClockPickerRepositoryImpl,
    private val customizationProviderClient: CustomizationProviderClient,
    private val appSessionId: AppSessionIdImpl,
    private val sysUiStatsLoggerFactory: SysUiStatsLoggerFactoryImpl,
) : ThemesUserEventLogger {

    private fun log(action: Int, fill: SysUiStatsLoggerImpl.() -> Unit = {}) {
        SysUiStatsLoggerFactoryImpl.get(action)
            .apply {
                fill()
                appSessionId = this@ThemesUserEventLoggerImpl.appSessionId.id
            }
            .log()
    }

    override fun logAppLaunched(intent: Intent) {
        appSessionId.createNewId()
        log(APP_LAUNCHED) { launchedPreference = intent.getStringExtra(LAUNCH_SOURCE)?.hashCode() ?: 0 }
    }

    override fun logDarkThemeApplied(darkThemeEnabled: Boolean) = log(DARK_THEME_APPLIED) { toggleOn = darkThemeEnabled }

    override fun logThemeColorApplied(theme: Int, source: Int, accent1: Int) =
        log(THEME_COLOR_APPLIED) {
            colorVariant = theme
            colorSource = source
            seedColor = accent1
        }

    override fun logEffectProbe(effectId: Int, effectName: String) = log(EFFECT_PROBE) { effectIdHash = effectId }

    override fun logEffectForegroundDownload(effectId: Int, durationMs: Long, package_: String) =
        log(EFFECT_FOREGROUND_DOWNLOAD) {
            effectIdHash = effectId
            timeElapsedMillis = durationMs
            effectPackageHash = package_.hashCode()
        }

    override fun logEffectApply(packageName: String, action: Int, duration: Long, result: Int) =
        log(EFFECT_APPLIED) {
            effectPackageHash = packageName.hashCode()
            effectAction = action
            timeElapsedMillis = duration
            effectResultCode = result
        }

    override fun logClockApplied(clockId: String, isClockCustomized: Boolean) =
        log(CLOCK_APPLIED) {
            clockIdHash = clockId.hashCode()
            useClockCustomization = isClockCustomized
        }

    override fun logClockColorApplied(colorWhich: Int) = log(CLOCK_COLOR_APPLIED) { clockSeedColor = colorWhich }

    override fun logClockSizeApplied(clockSize: Int) = log(CLOCK_SIZE_APPLIED) { this.clockSize = clockSize }

    /** The screen of an option, told by the option's name; 0 for an option with no screen. */
    override fun transformCustomizationOptionToScreenForLogging(
        option: CustomizationOptionUtil.CustomizationOption
    ): Int = SCREENS.indexOf((option as? Enum<*>)?.name) + 1

    override fun logEnterScreen(screen: Int) = log(ENTER_SCREEN) { this.screen = screen }

    override fun logWallpaperApplied(
        wallpaperCategory: Int,
        wallpaperType: Int,
        collectionId: String?,
        wallpaperId: String?,
        effectNames: String?,
    ) =
        log(WALLPAPER_APPLIED) {
            this.wallpaperCategory = wallpaperCategory
            this.wallpaperType = wallpaperType
            homeCategoryHash = collectionId.hashCode()
            homeWallpaperIdHash = wallpaperId.hashCode()
            homeEffectIdHash = effectNames.hashCode()
        }

    override fun logWallpaperExploreButtonClicked() = log(WALLPAPER_EXPLORE)

    override fun logCuratedPhotosFetched(startTime: Long, status: Status) =
        log(CURATED_PHOTOS_FETCHED) {
            timeElapsedMillis = System.currentTimeMillis() - startTime
            statusCode = status.code.value()
        }

    override fun logCuratedPhotosRendered(startTime: Long, fromCache: Boolean) =
        log(CURATED_PHOTOS_RENDERED) {
            timeElapsedMillis = System.currentTimeMillis() - startTime
            toggleOn = fromCache
        }

    override fun logShortcutApplied(componentName: String, shortcutSlotId: String) =
        log(SHORTCUT_APPLIED) {
            shortcut = componentName
            this.shortcutSlotId = shortcutSlotId
        }

    override fun logGridApplied(gridOption: GridOptionModel) =
        log(GRID_APPLIED) { launcherGridHash = gridOption.key.hashCode() }

    override fun logIconStyleApplied(iconStyle: Int) = log(ICON_STYLE_APPLIED) { this.iconStyle = iconStyle }

    override fun logShapeApplied(shape: String) = log(SHAPE_APPLIED) { shapeHash = shape.hashCode() }

    /** Logs every choice in force: colors, clock, grid, shape, icons, wallpapers and shortcuts. */
    override suspend fun logSnapshot(): Any? {
        val color = colorManager.getCurrentColorOption()
        val clock = clockPickerRepository.selectedClock.first()
        val clockData =
            SelectedClockLoggingData().apply {
                clockIdHash = clock.clockId.hashCode()
                clockSeedColor = clock.seedColor ?: 0
                useClockCustomization = clock.seedColor != null
                clockSize = clockPickerRepository.selectedClockSize.first().ordinal
            }
        val wallpaperData =
            WallpaperLoggingData().apply {
                homeWallpaperIdHash = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
                lockWallpaperIdHash = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_LOCK)
            }
        val grid = shapeGridManager.getGridOptions()?.firstOrNull { it.isCurrent }
        val shape = shapeGridManager.getShapeOptions()?.firstOrNull { it.isCurrent }
        val iconStyleForLogging = iconStyleRepository.getIconStyleForLogging()
        val shortcuts = customizationProviderClient.querySelections()
        log(SNAPSHOT) {
            seedColor = color?.mSeedColors ?: 0
            colorVariant = color?.mStyle ?: 0
            colorSource = color?.mSource.hashCode()
            clockIdHash = clockData.clockIdHash
            clockSeedColor = clockData.clockSeedColor
            useClockCustomization = clockData.useClockCustomization
            clockSize = clockData.clockSize
            homeWallpaperIdHash = wallpaperData.homeWallpaperIdHash
            lockWallpaperIdHash = wallpaperData.lockWallpaperIdHash
            wallpaperType = preferences.wallpaperPresentationMode
            launcherGridHash = grid?.key.hashCode()
            shapeHash = shape?.key.hashCode()
            iconStyle = iconStyleForLogging
            shortcut = shortcuts.joinToString(",") { it.affordanceId }
            shortcutSlotId = shortcuts.joinToString(",") { it.slotId }
        }
        return Unit
    }

    companion object {
        const val APP_LAUNCHED = 1
        const val DARK_THEME_APPLIED = 2
        const val THEME_COLOR_APPLIED = 3
        const val EFFECT_PROBE = 4
        const val EFFECT_FOREGROUND_DOWNLOAD = 5
        const val EFFECT_APPLIED = 6
        const val CLOCK_APPLIED = 7
        const val CLOCK_COLOR_APPLIED = 8
        const val CLOCK_SIZE_APPLIED = 9
        const val ENTER_SCREEN = 10
        const val WALLPAPER_APPLIED = 11
        const val WALLPAPER_EXPLORE = 12
        const val CURATED_PHOTOS_FETCHED = 13
        const val CURATED_PHOTOS_RENDERED = 14
        const val SHORTCUT_APPLIED = 15
        const val GRID_APPLIED = 16
        const val ICON_STYLE_APPLIED = 17
        const val SHAPE_APPLIED = 18
        const val SNAPSHOT = 19
        const val PROMO_CAROUSEL_TILE_CLICK = 20
        const val ROTATION_STARTED = 21
        const val LAUNCH_SOURCE = "com.android.wallpaper.LAUNCH_SOURCE"

        /** The option names of the screens, in the order of their numbers from 1. */
        private val SCREENS = listOf("WALLPAPERS", "CLOCK", "SHORTCUTS", "COLORS", "APP_ICONS", "APP_GRID")
    }

    override fun logPromoCarouselTileClick(deepLink: String) = log(PROMO_CAROUSEL_TILE_CLICK) { this.deepLink = deepLink }
}
