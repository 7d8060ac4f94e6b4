/*
 * Stand-in for the launcher's grid and icon customization provider, whose authority the launcher's
 * home activity names in its meta-data. It offers a few grids and icon shapes and keeps in memory
 * what the app writes: the grid and shape in force, themed icons, the AI icon theme and whether
 * app labels show. Each write is reported to the observers of its path. It renders the home screen
 * preview that the picker's cards ask for.
 */
package standin

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Color
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle

class LauncherCustomizationProvider : ContentProvider() {
    /** Name, rows and columns of each grid. */
    private val grids = listOf(Triple("normal", 5, 5), Triple("practical", 4, 4), Triple("reasonable", 3, 3))
    /** Key, title and SVG path of each icon shape. */
    private val shapes =
        listOf(
            Triple("circle", "Circle", "M50 0A50 50 0 1 1 50 100A50 50 0 1 1 50 0Z"),
            Triple("square", "Square", "M0 0H100V100H0Z"),
            Triple("four_sided_cookie", "Cookie", "M50 0L100 50L50 100L0 50Z"),
        )
    private val state = mutableMapOf<String, Any?>("default_grid" to "normal", "default_shape" to "circle")

    /** The last `get_preview` request of the picker: host token, display id, width and height. */
    var previewRequest: Bundle? = null

    override fun onCreate() = true

    /** `get_preview`: the home screen preview, a placeholder surface (see [standin.WorkspacePreview]). */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "get_preview" || extras == null) return null
        previewRequest = extras
        return standin.WorkspacePreview.render(context!!, extras, Color.BLUE)
    }

    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? =
        synchronized(state) {
            when (val path = uri.lastPathSegment) {
                "list_options" ->
                    MatrixCursor(arrayOf("name", "rows", "cols", "is_default")).apply {
                        grids.forEach { (name, rows, cols) -> addRow(arrayOf<Any>(name, rows, cols, (name == state["default_grid"]).toInt())) }
                    }
                "shape_options" ->
                    MatrixCursor(arrayOf("shape_key", "title", "path", "is_default")).apply {
                        shapes.forEach { (key, title, svg) -> addRow(arrayOf<Any>(key, title, svg, (key == state["default_shape"]).toInt())) }
                    }
                "icon_themed", "app_labels" ->
                    MatrixCursor(arrayOf("boolean_value")).apply { addRow(arrayOf<Any>((state[path] == true).toInt())) }
                "icon_theme_id" ->
                    MatrixCursor(arrayOf("string_value")).apply { addRow(arrayOf(state["string_value"])) }
                else -> null
            }
        }

    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?): Int {
        val path = uri.lastPathSegment
        val count =
            synchronized(state) {
                when (path) {
                    "default_grid" -> set(path, values?.getAsString("name"), grids.map { it.first })
                    "default_shape" -> set(path, values?.getAsString("shape_key"), shapes.map { it.first })
                    "icon_themed", "app_labels" -> {
                        state[path] = values?.getAsBoolean("boolean_value") == true
                        1
                    }
                    "icon_theme_id" -> {
                        listOf("string_value", "shader_code", "theme_version").forEach { state[it] = values?.get(it) }
                        1
                    }
                    else -> 0
                }
            }
        if (count > 0) context!!.contentResolver.notifyChange(uri, null)
        return count
    }

    private fun set(key: String, value: String?, allowed: List<String>): Int {
        if (value !in allowed) return 0
        state[key] = value
        return 1
    }

    private fun Boolean.toInt() = if (this) 1 else 0

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null
}
