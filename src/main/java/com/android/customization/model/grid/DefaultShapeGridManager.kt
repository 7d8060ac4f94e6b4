package com.android.customization.model.grid

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.android.wallpaper.util.PreviewUtils
import com.google.android.apps.wallpaper.R

/**
 * Reads and applies the launcher's app grid and icon shape through the launcher's customization
 * provider, whose authority the launcher's home activity names in its meta-data.
 */
class DefaultShapeGridManager(private val context: Context) {
    // Resolved at each call: the home app, and so the provider, may change while the app runs.
    private val previewUtils
        get() = PreviewUtils(context, context.getString(R.string.grid_control_metadata_name), null)

    /** The grids the launcher offers, or null when it offers no grid customization. */
    fun getGridOptions(): List<GridOptionModel>? =
        query(GRID_OPTIONS) {
            val rows = it.getInt(it.getColumnIndexOrThrow("rows"))
            val cols = it.getInt(it.getColumnIndexOrThrow("cols"))
            // Key, title, whether in force, rows, columns and icon (the launcher sends none).
            GridOptionModel(
                it.getString(it.getColumnIndexOrThrow("name")),
                "${cols}x$rows",
                it.getInt(it.getColumnIndexOrThrow(IS_DEFAULT)) == 1,
                rows,
                cols,
                0,
            )
        }

    /** The icon shapes the launcher offers, or null when it offers no shape customization. */
    fun getShapeOptions(): List<ShapeOptionModel>? =
        query(SHAPE_OPTIONS) {
            ShapeOptionModel(
                it.getString(it.getColumnIndexOrThrow(SHAPE_KEY)),
                it.getString(it.getColumnIndexOrThrow("title")),
                it.getString(it.getColumnIndexOrThrow("path")),
                it.getInt(it.getColumnIndexOrThrow(IS_DEFAULT)) == 1,
            )
        }

    /** Returns the number of rows the launcher changed: 0 when it knows no such grid. */
    fun applyGridOption(key: String): Int = update(DEFAULT_GRID, ContentValues().apply { put("name", key) })

    fun applyShapeOption(key: String): Int = update(DEFAULT_SHAPE, ContentValues().apply { put(SHAPE_KEY, key) })

    private fun <T> query(path: String, row: (Cursor) -> T): List<T>? =
        if (!previewUtils.supportsPreview()) {
            null
        } else {
            context.contentResolver.query(previewUtils.getUri(path), null, null, null, null)?.use { cursor ->
                buildList { while (cursor.moveToNext()) add(row(cursor)) }
            }
        }

    private fun update(path: String, values: ContentValues): Int =
        if (!previewUtils.supportsPreview()) {
            0
        } else {
            context.contentResolver.update(previewUtils.getUri(path), values, null, null)
        }

    private companion object {
        const val GRID_OPTIONS = "list_options"
        const val SHAPE_OPTIONS = "shape_options"
        const val DEFAULT_GRID = "default_grid"
        const val DEFAULT_SHAPE = "default_shape"
        const val SHAPE_KEY = "shape_key"
        const val IS_DEFAULT = "is_default"
    }
}
