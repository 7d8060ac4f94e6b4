/*
 * Keeps a concurrent map from clock id to provider info. The default provider seeds it at
 * construction, and each registered provider adds its clocks. Settings are stored as JSON in the
 * secure settings table and cached in a volatile field, and each change is passed to every
 * registered listener. registerListeners loads the stored choice and follows changes made
 * elsewhere. Each clock is built by the provider that offered its id.
 */
package com.android.systemui.shared.clocks

import android.app.customization.clock.ClockManager
import android.content.Context
import android.provider.Settings
import com.android.systemui.log.core.Logger
import com.android.systemui.log.core.MessageBuffer
import com.android.systemui.plugins.keyguard.ui.clocks.ClockAssets
import com.android.systemui.plugins.keyguard.ui.clocks.ClockController
import com.android.systemui.plugins.keyguard.ui.clocks.ClockMetadata
import com.android.systemui.plugins.keyguard.ui.clocks.ClockProvider
import com.android.systemui.plugins.keyguard.ui.clocks.ClockSettings
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Knows the lock screen clocks on offer and the one chosen. The choice and its settings are kept
 * in the secure settings table, and each change is reported to the platform's ClockManager.
 */
class ClockRegistry(
    val context: Context,
    val scope: CoroutineScope,
    val mainDispatcher: CoroutineDispatcher,
    val bgDispatcher: CoroutineDispatcher,
    private val defaultClockProvider: ClockProvider = DefaultClockProvider(),
) {
    /** A clock on offer, the provider that makes it and, for a plugin, what loads that plugin. */
    class ClockInfo(
        val metadata: ClockMetadata,
        val provider: ClockProvider,
        val manager: PluginInstance? = null,
    )

    /** Loads the clock plugin of one component on demand. */
    class PluginInstance(private val componentName: android.content.ComponentName, private val load: () -> Unit) {
        fun loadPlugin() = load()

        fun getComponentName() = componentName
    }

    interface ClockChangeListener {
        fun onCurrentClockChanged() {}

        fun onAvailableClocksChanged() {}
    }

    val logger = Logger(MessageBuffer(), "ClockRegistry")
    /**
     * Keyed by clock id, so a later provider offering the same id replaces the earlier entry.
     */
    val availableClocks: MutableMap<String, ClockInfo> = ConcurrentHashMap()
    @JvmField val clockChangeListeners = CopyOnWriteArrayList<ClockChangeListener>()

    /**
     * Volatile so that a value written on the background dispatcher is seen by readers on other
     * threads, such as currentClockId.
     */
    @Volatile
    var settings: ClockSettings? = null
        private set

    /** The chosen clock, or the default one when the chosen clock is not on offer. */
    val currentClockId: String
        get() = settings?.clockId?.takeIf { it in availableClocks } ?: DEFAULT_CLOCK_ID

    /**
     * Runs after the property initializers above it, so the map and the listener list already
     * exist when the default clocks are added.
     */
    init {
        registerClockProvider(defaultClockProvider)
    }

    fun registerClockProvider(provider: ClockProvider, manager: PluginInstance? = null) {
        // Each offered clock is stored under its id. The provider then gets a listener bound to
        // this registry, and available-clock listeners are told once per call.
        provider.getClocks().forEach { availableClocks[it.clockId] = ClockInfo(it, provider, manager) }
        provider.initialize(ClockRegistryPluginLoadedListener(this))
        triggerOnAvailableClocksChanged()
    }

    fun getClocks(): List<ClockMetadata> = availableClocks.values.map { it.metadata }

    fun registerClockChangeListener(listener: ClockChangeListener) {
        clockChangeListeners.add(listener)
    }

    fun unregisterClockChangeListener(listener: ClockChangeListener) {
        clockChangeListeners.remove(listener)
    }

    /** Reads the settings the platform keeps now and follows the clock that others set. */
    fun registerListeners() {
        // Passing Runnable::run as the executor runs each callback directly on the thread that
        // delivers it.
        ClockManager.getInstance(context)
            .addOnClockChangedListener(Runnable::run, ClockRegistryClockChangedListener(this))
        // The first read of the stored settings happens off the calling thread, and
        // refreshSettings then tells the listeners.
        scope.launch(bgDispatcher) { refreshSettings() }
    }

    fun querySettings(): ClockSettings? {
        // Null when the setting has never been written; the cached settings then become null as
        // well.
        val json = Settings.Secure.getString(context.contentResolver, CLOCK_SETTING)
        settings =
            try {
                json?.let { ClockSettings.fromJson(it) }
            } catch (e: org.json.JSONException) {
                // Unparsable JSON is logged and treated as no setting, so currentClockId falls
                // back to the default id.
                logger.e("Failed to parse clock settings", e)
                null
            }
        return settings
    }

    fun refreshSettings() {
        querySettings()
        triggerOnCurrentClockChanged()
    }

    fun applySettings(value: ClockSettings?) {
        // Writes to storage first and then updates the cache. A null value stores null and clears
        // the cached settings.
        Settings.Secure.putString(context.contentResolver, CLOCK_SETTING, value?.toJson())
        settings = value
        triggerOnCurrentClockChanged()
    }

    suspend fun mutateSetting(mutator: (ClockSettings) -> ClockSettings) {
        // The caller suspends while the mutation runs on the background dispatcher.
        withContext(bgDispatcher) { mutateSettingBlock(mutator) }
    }

    /**
     * A null clockId picks the default clock. An id that is no longer on offer gives null rather
     * than a fallback clock.
     */
    fun createClock(context: Context, settings: ClockSettings, assets: ClockAssets): ClockController? =
        availableClocks[settings.clockId ?: DEFAULT_CLOCK_ID]?.provider?.createClock(context, settings, assets)

    /**
     * Uses the default provider directly instead of the map, so a later provider that registers
     * the same id does not change this clock.
     */
    fun createDefaultClock(context: Context): ClockController =
        defaultClockProvider.createClock(context, ClockSettings(DEFAULT_CLOCK_ID), ClockAssets())

    /** Drops the clocks that their provider no longer offers. */
    fun verifyLoadedProviders() {
        // A clock is stale when its provider's current list lacks its id. For example, a provider
        // that stops offering clock "B" loses only "B" and keeps its other clocks. The filtered
        // copy is built before any removal.
        val stale =
            availableClocks.filterValues { info ->
                info.provider.getClocks().none { it.clockId == info.metadata.clockId }
            }
        stale.keys.forEach { availableClocks.remove(it) }
        // When every clock is still offered, listeners hear nothing.
        if (stale.isNotEmpty()) triggerOnAvailableClocksChanged()
    }

    fun triggerOnCurrentClockChanged() {
        // CopyOnWriteArrayList iterates a snapshot, so a listener can unregister itself during its
        // callback.
        clockChangeListeners.forEach { it.onCurrentClockChanged() }
    }

    fun triggerOnAvailableClocksChanged() {
        clockChangeListeners.forEach { it.onAvailableClocksChanged() }
    }

    companion object {
        const val DEFAULT_CLOCK_ID = "DEFAULT"
        const val CLOCK_SETTING = "lock_screen_custom_clock_face"
    }
}
