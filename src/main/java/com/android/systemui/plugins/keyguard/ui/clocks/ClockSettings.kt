/*
 * Holds the chosen clock id, the seed color and a metadata JSON object string, and converts them
 * to and from a single JSON string.
 */
package com.android.systemui.plugins.keyguard.ui.clocks

import org.json.JSONObject

/** The lock screen clock chosen by the user and its seed color, as SystemUI stores them. */
data class ClockSettings(
    val clockId: String? = null,
    val seedColor: Int? = null,
    val metadata: String = "{}",
) {
    /**
     * JSONObject.put drops a null value, so a null clockId or seedColor leaves its key out. The
     * metadata string must parse as a JSON object, or this throws.
     */
    fun toJson(): String =
        JSONObject()
            .put("clockId", clockId)
            .put("seedColor", seedColor)
            .put("metadata", JSONObject(metadata))
            .toString()

    companion object {
        fun fromJson(json: String): ClockSettings {
            val obj = JSONObject(json)
            // A missing or empty clockId reads back as null, and so does a missing seedColor.
            // Missing metadata, or metadata that is not an object, becomes the empty object.
            return ClockSettings(
                clockId = obj.optString("clockId").ifEmpty { null },
                seedColor = if (obj.has("seedColor")) obj.getInt("seedColor") else null,
                metadata = obj.optJSONObject("metadata")?.toString() ?: "{}",
            )
        }
    }
}
