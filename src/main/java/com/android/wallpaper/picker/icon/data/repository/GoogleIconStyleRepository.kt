/*
 * Wraps another icon style repository and adds an AI-generated "extendible" theme style and a
 * create entry to the styles it offers. Most settings pass straight through to the wrapped
 * repository. The icon theme id is read from the preview content provider, and this file also
 * watches that provider for changes. Each change re-emits the id and refreshes the shared
 * `_aiIconInfo` state. `selectedIconStyle` and `iconStyleModels` combine that state with the
 * wrapped repository's flows. `setIconStyle` writes a themed-icon flag and the theme id fields
 * back through the same provider.
 */
package com.android.wallpaper.picker.icon.data.repository

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.util.Log

import com.android.customization.picker.icon.data.repository.IconStyleRepository
import com.android.customization.picker.icon.shared.model.IconStyle
import com.android.customization.picker.icon.shared.model.ThemePickerIconStyle
import com.android.wallpaper.picker.common.text.ui.viewmodel.Text
import com.android.wallpaper.picker.icon.data.client.AiIconClient
import com.android.wallpaper.picker.icon.shared.model.GoogleIconStyle
import com.android.wallpaper.picker.icon.shared.model.GoogleIconStyleModel
import com.android.wallpaper.util.PreviewUtils
import com.google.android.apps.wallpaper.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class GoogleIconStyleRepository(
    private val context: Context,
    private val packageManager: PackageManager,
    private val contentResolver: ContentResolver,
    private val aiIconClient: AiIconClient,
    private val themePickerRepository: IconStyleRepository,
) : IconStyleRepository {
    /**
     * Null means no AI icon info is known. In that state `EXTENDIBLE_THEME` is hidden from
     * `iconStyleModels` and cannot be set by `setIconStyle`. Only `refreshAiIcon` writes it.
     */
    private val _aiIconInfo: MutableStateFlow<AiIconClient.AiIconInfo?> = MutableStateFlow(null)

    // Refreshes the AI icon info whenever collection starts
    private val aiIconInfo: Flow<AiIconClient.AiIconInfo?> = _aiIconInfo.onStart { refreshAiIcon() }

    /**
     * These four properties forward the wrapped repository's flows unchanged.
     */
    override val previewUtilsFlow: Flow<PreviewUtils?>
        get() = themePickerRepository.previewUtilsFlow

    override val shouldShowAppLabels: Flow<Boolean?>
        get() = themePickerRepository.shouldShowAppLabels

    override val isCustomizationAvailable: Flow<Boolean>
        get() = themePickerRepository.isCustomizationAvailable

    override val isThemedIconActivated: Flow<Boolean>
        get() = themePickerRepository.isThemedIconActivated

    /** The current icon theme id, observed through the preview content provider. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val iconThemeId: StateFlow<String?> =
        previewUtilsFlow
            .flatMapLatest { previewUtils ->
                callbackFlow {
                    // Stays null when `previewUtils` is null, so nothing is emitted and
                    // `awaitClose` has nothing to clean up. The state flow then keeps its last
                    // value, which starts as null.
                    var disposableHandle: DisposableHandle? = null
                    if (previewUtils != null) {
                        val iconThemeIdUri = previewUtils.getUri(THEME_ICON_PATH)
                        val setIconThemeIdUri = previewUtils.getUri(SET_THEME_ICON_PATH)
                        // Each change cancels the pending refresh before launching a new one, so
                        // only the newest refresh finishes. The job runs in the `callbackFlow`
                        // scope and is also cancelled on close.
                        var refreshAiIconJob: Job? = null
                        val contentObserver = object : ContentObserver(null) {
                            override fun onChange(selfChange: Boolean) {
                                // Whichever URI fired, the id is always re-read from the read URI.
                                trySend(getIconThemeId(iconThemeIdUri))
                                refreshAiIconJob?.cancel()
                                refreshAiIconJob = launch { refreshAiIcon() }
                            }
                        }
                        // Both the read path and the set path notify the same observer, and
                        // descendants are included.
                        contentResolver.registerContentObserver(iconThemeIdUri, true, contentObserver)
                        contentResolver.registerContentObserver(setIconThemeIdUri, true, contentObserver)
                        // The first read comes after registration, so a change that lands between
                        // the two still triggers the observer.
                        trySend(getIconThemeId(iconThemeIdUri))
                        disposableHandle = DisposableHandle {
                            refreshAiIconJob?.cancel()
                            contentResolver.unregisterContentObserver(contentObserver)
                        }
                    }
                    // Keeps the flow open until the collector stops or `flatMapLatest` switches to
                    // a new `previewUtils`. Either way, the observer is then unregistered.
                    awaitClose { disposableHandle?.dispose() }
                }
            }
            .stateIn(CoroutineScope(Dispatchers.Main.immediate), SharingStarted.WhileSubscribed(), null)

    /**
     * A non-empty theme id outranks the themed-icon flag. For example, id "a" with themed icons on
     * gives `EXTENDIBLE_THEME`. A null or "" id with themed icons on gives `MONOCHROME`, and with
     * them off gives `DEFAULT`.
     */
    override val selectedIconStyle: Flow<IconStyle> =
        combine(
            themePickerRepository.isThemedIconActivated,
            iconThemeId,
        ) { isThemedIconActivated, iconThemeId ->
            if (!iconThemeId.isNullOrEmpty()) {
                GoogleIconStyle.EXTENDIBLE_THEME
            } else {
                if (isThemedIconActivated) {
                    ThemePickerIconStyle.MONOCHROME
                } else {
                    ThemePickerIconStyle.DEFAULT
                }
            }
        }

    /**
     * Starting collection runs `refreshAiIcon` through `onStart`. The list keeps Google entries
     * first, then theme picker entries, each in enum order, minus any removed styles.
     */
    override val iconStyleModels: Flow<List<GoogleIconStyleModel>> =
        combine(isCustomizationAvailable, aiIconInfo) { isCustomizationAvailable, aiIconInfo ->
            buildList<IconStyle> {
                // combine with google icon style
                addAll(GoogleIconStyle.entries)
                addAll(ThemePickerIconStyle.entries)
                // remove theme picker material you if not available
                if (!isCustomizationAvailable) {
                    removeAll { it == ThemePickerIconStyle.MONOCHROME }
                    removeAll { it == GoogleIconStyle.CREATE }
                    removeAll { it == GoogleIconStyle.EXTENDIBLE_THEME }
                } else {
                    // Remove extendible theme from icon style models if it's not set
                    if (aiIconInfo == null) {
                        removeAll { it == GoogleIconStyle.EXTENDIBLE_THEME }
                    }

                    // Remove Create activity if it's not exported in the AI Icon package
                    // This package lookup runs again on every emission of either combined flow.
                    val isAiIconAvailable = isAiIconActivityAvailable(context, packageManager)

                    if (!isAiIconAvailable) {
                        removeAll { it == GoogleIconStyle.CREATE }
                    }
                }
            }.mapTo(mutableListOf()) { iconStyle ->
                GoogleIconStyleModel(
                    iconStyle = iconStyle,
                    styleName = when (iconStyle) {
                        // `EXTENDIBLE_THEME` survives filtering only when `aiIconInfo` is
                        // non-null, so the resource name is used only if that info has no
                        // `styleName`.
                        GoogleIconStyle.EXTENDIBLE_THEME ->
                            aiIconInfo?.styleName?.let { Text.Loaded(it) }
                                ?: Text.Resource(iconStyle.nameResId)
                        else -> Text.Resource(iconStyle.nameResId)
                    },
                    isCreate = iconStyle == GoogleIconStyle.CREATE,
                    aiIconInfo = if (iconStyle == GoogleIconStyle.EXTENDIBLE_THEME) {
                        // Only the extendible entry carries the info. That entry is also disabled
                        // while `isGenerating` is true, whereas every other style stays enabled.
                        aiIconInfo
                    } else {
                        null
                    },
                    isEnabled = iconStyle != GoogleIconStyle.EXTENDIBLE_THEME ||
                                aiIconInfo?.isGenerating != true,
                )
            }
        }

    /**
     * Returns the theme id column from the first row, or null if the query gives no cursor or no
     * rows. It is also called from the content observer's callback.
     */
    fun getIconThemeId(uri: Uri): String? {
        val cursor = contentResolver.query(uri, null, null, null, null)
        val iconThemeId =
            if (cursor != null && cursor.moveToNext()) {
                cursor.getString(cursor.getColumnIndex(THEME_ID_KEY))
            } else {
                null
            }
        // Closed only after the value has been read, because the `String` is copied out of the
        // cursor first.
        cursor?.close()
        return iconThemeId
    }

    /** Refreshes the icon theme info and its generation status. */
    suspend fun refreshAiIcon() {
        // `StateFlow` emits nothing if the new value equals the current one.
        _aiIconInfo.value = aiIconClient.getAiIcon()
    }

    override suspend fun setShouldShowAppLabels(shouldShowAppLabels: Boolean) {
        themePickerRepository.setShouldShowAppLabels(shouldShowAppLabels)
    }

    /**
     * Returns true if at least one provider update reported a changed row. It returns false early
     * when the extendible theme has no info or is still generating, or when no preview utils
     * exist.
     */
    override suspend fun setIconStyle(style: IconStyle): Boolean {
        // The extendible theme can only be set once its info is available
        val cachedAiIconInfo =
            if (style == GoogleIconStyle.EXTENDIBLE_THEME) {
                // Collecting `aiIconInfo` runs `refreshAiIcon` first, so this reads freshly
                // fetched info, not the cached value.
                aiIconInfo.first() ?: return false
            } else {
                null
            }

        // If cannot be set, return immediately.
        if (cachedAiIconInfo?.isGenerating == true) {
            return false
        }

        val previewUtils = themePickerRepository.previewUtilsFlow.first() ?: return false
        val themedIconValues = ContentValues()
        // Every style except `MONOCHROME` writes false here, including `EXTENDIBLE_THEME`,
        // `DEFAULT` and `CREATE`.
        val isMonochrome = style == ThemePickerIconStyle.MONOCHROME
        themedIconValues.put(BOOLEAN_VALUE_KEY, isMonochrome)

        val themedIconUpdated = contentResolver.update(
            previewUtils.getUri(THEMED_ICON_PATH), themedIconValues, null, null) > 0

        // For any style but `EXTENDIBLE_THEME` all three fields are null, which clears the theme
        // id. For example, setting `MONOCHROME` writes true plus a null id, so `selectedIconStyle`
        // then resolves to `MONOCHROME`.
        val themeIdValues = ContentValues()
        themeIdValues.put(THEME_ID_KEY, cachedAiIconInfo?.themeId)
        themeIdValues.put(SHADER_CODE_KEY, cachedAiIconInfo?.shaderCode)
        themeIdValues.put(THEME_VERSION_KEY, cachedAiIconInfo?.themeVersion)

        val themeIdUpdated = contentResolver.update(
            previewUtils.getUri(THEME_ICON_PATH), themeIdValues, null, null) > 0

        // Both updates always run, even if the first one changed no rows.
        return themedIconUpdated || themeIdUpdated
    }

    override suspend fun getIconStyleForLogging(): Int {
        return themePickerRepository.getIconStyleForLogging()
    }

    companion object {
        private const val TAG = "GoogleIconStyleRepository"

        /** Whether the AI icon app is installed and has its create activity. */
        fun isAiIconActivityAvailable(context: Context, packageManager: PackageManager): Boolean =
            try {
                val aiIconPackage = context.getString(R.string.ai_icon_package)
                val aiIconActivity = context.getString(R.string.ai_icon_activity)
                val activityInfo = packageManager.getPackageInfo(
                    aiIconPackage,
                    PackageManager.GET_ACTIVITIES,
                ).activities?.firstOrNull { it.name == aiIconActivity }
                if (activityInfo == null) {
                    Log.i(TAG, "AI Icon activity not found")
                }
                activityInfo != null
            } catch (e: PackageManager.NameNotFoundException) {
                Log.i(TAG, "AI Icon package not found", e)
                false
            }

        /**
         * These paths and column keys are shared with the preview content provider.
         * `THEME_ICON_PATH` is used both to read and to write the theme id.
         */
        private val THEMED_ICON_PATH = "icon_themed"
        private val THEME_ICON_PATH = "icon_theme_id"
        private val SET_THEME_ICON_PATH = "set_icon_theme_id"
        private val BOOLEAN_VALUE_KEY = "boolean_value"
        private val THEME_ID_KEY = "string_value"
        private val SHADER_CODE_KEY = "shader_code"
        private val THEME_VERSION_KEY = "theme_version"
    }
}
