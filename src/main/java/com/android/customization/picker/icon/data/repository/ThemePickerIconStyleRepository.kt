package com.android.customization.picker.icon.data.repository

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import com.android.customization.picker.icon.shared.model.IconStyle
import com.android.customization.picker.icon.shared.model.IconStyleModel
import com.android.customization.picker.icon.shared.model.ThemePickerIconStyle
import com.android.wallpaper.util.PreviewUtils
import com.google.android.apps.wallpaper.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The launcher's own icon styles (default and themed) and app label setting, read and written
 * through the launcher's customization provider.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ThemePickerIconStyleRepository(
    private val appContext: Context,
    private val contentResolver: ContentResolver,
) : IconStyleRepository {
    override val previewUtilsFlow: Flow<PreviewUtils?> =
        flow {
                emit(
                    PreviewUtils(appContext, appContext.getString(R.string.grid_control_metadata_name), null)
                        .takeIf { it.supportsPreview() }
                )
            }
            .flowOn(Dispatchers.IO)

    /** The launcher's answer for the path, now and after each change; null where it has none. */
    private fun booleanValue(path: String): Flow<Boolean?> =
        previewUtilsFlow.flatMapLatest { previewUtils ->
            if (previewUtils == null) {
                flowOf(null)
            } else {
                val uri = previewUtils.getUri(path)
                callbackFlow {
                        val observer =
                            object : ContentObserver(null) {
                                override fun onChange(selfChange: Boolean) {
                                    trySend(query(uri))
                                }
                            }
                        contentResolver.registerContentObserver(uri, true, observer)
                        trySend(query(uri))
                        awaitClose { contentResolver.unregisterContentObserver(observer) }
                    }
                    .flowOn(Dispatchers.IO)
            }
        }

    private fun query(uri: Uri): Boolean? =
        contentResolver.query(uri, null, null, null, null)?.use {
            if (it.moveToFirst()) it.getInt(it.getColumnIndexOrThrow(BOOLEAN_VALUE)) == 1 else null
        }

    private suspend fun update(path: String, value: Boolean): Boolean {
        val previewUtils = previewUtilsFlow.first() ?: return false
        val values = ContentValues().apply { put(BOOLEAN_VALUE, value) }
        return withContext(Dispatchers.IO) {
            contentResolver.update(previewUtils.getUri(path), values, null, null) > 0
        }
    }

    override val shouldShowAppLabels: Flow<Boolean?> = booleanValue(APP_LABELS)

    private val themedIcon: Flow<Boolean?> = booleanValue(THEMED_ICON)

    /** Themed icons can be chosen only where the launcher answers for them. */
    override val isCustomizationAvailable: Flow<Boolean> = themedIcon.map { it != null }

    override val isThemedIconActivated: Flow<Boolean> = themedIcon.map { it == true }

    override val selectedIconStyle: Flow<IconStyle> =
        isThemedIconActivated.map { if (it) ThemePickerIconStyle.MONOCHROME else ThemePickerIconStyle.DEFAULT }

    override val iconStyleModels: Flow<List<IconStyleModel>> =
        isCustomizationAvailable.map { isAvailable ->
            ThemePickerIconStyle.entries
                .filter { isAvailable || it != ThemePickerIconStyle.MONOCHROME }
                .map { IconStyleModel(it) }
        }

    override suspend fun setShouldShowAppLabels(shouldShowAppLabels: Boolean) {
        update(APP_LABELS, shouldShowAppLabels)
    }

    override suspend fun setIconStyle(style: IconStyle): Boolean =
        update(THEMED_ICON, style == ThemePickerIconStyle.MONOCHROME)

    override suspend fun getIconStyleForLogging(): Int =
        (selectedIconStyle.first() as ThemePickerIconStyle).ordinal

    private companion object {
        const val THEMED_ICON = "icon_themed"
        const val APP_LABELS = "app_labels"
        const val BOOLEAN_VALUE = "boolean_value"
    }
}
