/*
 * Holds one recently applied wallpaper and converts it between three forms: this class, the
 * platform WallpaperDescription, and a JSON array used for storage. toDescription and
 * fromDescription map fields without a direct slot in the description into its content bundle
 * under the picker_metadata keys. toJsonArray writes crop hints as a Gson string and the
 * description as XML, and fromJsonArray reads both back. Equality and hashCode use only id, while
 * hashForDedup builds a separate key for spotting duplicates.
 */
package com.google.android.apps.wallpaper.module

import android.app.WallpaperManager
import android.app.wallpaper.WallpaperDescription
import android.content.ComponentName
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.PersistableBundle
import android.util.Log
import android.util.Xml
import com.android.wallpaper.util.DisplayUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.util.Objects
import org.json.JSONArray
import org.json.JSONObject

/**
 * Represents an entry in the recently applied wallpaper picker view.
 *
 * @param placeHolderColor The color to show while the wallpaper is loading.
 */
class RecentWallpaperEntry(
    val id: String,
    val uniqueId: String? = null,
    val collectionId: String?,
    val attributions: List<String>?,
    val actionUrl: String? = null,
    val componentName: ComponentName? = null,
    val placeHolderColor: Int?,
    val effects: String? = null,
    cropHints: Map<Point, Rect>? = null,
    val description: WallpaperDescription? = null
) {
    /**
     * Map of cropping hints, keyed by display size.
     */
    val cropHints = cropHints ?: emptyMap()

    /** This entry with another [description]. */
    fun copy(description: WallpaperDescription?) =
        RecentWallpaperEntry(
            id,
            uniqueId,
            collectionId,
            attributions,
            actionUrl,
            componentName,
            placeHolderColor,
            effects,
            cropHints,
            description,
        )

    /**
     * Two entries with the same id are equal even if their component, description or crop hints
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        // A non-entry falls back to the default identity comparison.
        return when (other) {
            is RecentWallpaperEntry -> id == other.id
            else -> super.equals(other)
        }
    }

    /**
     * Hashes only id so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Returns key to be used for duplicate detection of this entry; usually
     * [componentName] and [description].
     * If there is no [componentName], or [id] names the cinematic wallpaper service,
     * it falls back to just [id].
     */
    fun hashForDedup(): Int {
        // An id containing the cinematic service class name is keyed by id alone, even when a
        // component is set. Otherwise entries that share a component but have different
        // descriptions get different keys.
        return if (componentName != null &&
            !id.contains("com.google.android.wallpaper.effects.cinematic.CinematicWallpaperService")
        ) {
            Objects.hash(componentName, description)
        } else {
            Objects.hash(id)
        }
    }

    /**
     * Produce a [WallpaperDescription] from this entry.
     *
     * Each field is taken from [description] when it is set there, otherwise it is inferred
     * from the other fields of this [RecentWallpaperEntry].
     */
    fun toDescription(): WallpaperDescription {
        // Values set in description take priority. The title falls back to the first attribution
        // and the description to the rest, so attributions ["Sky", "Alps", "Set 3"] give title
        // "Sky" and description ["Alps", "Set 3"]. An empty description list counts as unset.
        return WallpaperDescription.Builder()
            .setId(description?.id ?: id)
            .setComponent(description?.component ?: componentName)
            .setTitle(description?.title ?: attributions?.getOrElse(0) { null })
            .setDescription(
                description?.description?.takeIf { it.isNotEmpty() } ?: attributions?.drop(1)
                    .orEmpty()
            )
            .setContextUri(
                description?.contextUri ?: actionUrl?.let(Uri::parse)
            )
            .setContent(PersistableBundle().apply {
                // The content bundle is rebuilt from this entry's fields rather than taken from
                // description.content, so other keys in that bundle are not carried over.
                putString(KEY_COLLECTION_ID, collectionId)
                putString(KEY_UNIQUE_ID, uniqueId)
                // The null check for placeHolderColor is required.
                // putInt cannot accept a null, the app will crash.
                placeHolderColor?.let { putInt(KEY_PLACEHOLDER_COLOR, it) }
                // effects is written only when present, so fromDescription reads it back as null.
                effects?.let { putString(KEY_EFFECTS, it) }
            })
            .apply {
                // An empty crop-hint set in description is treated like a missing one, and the
                // entry's own map is used instead.
                val cropHints = description?.cropHints
                if (cropHints == null || cropHints.size() == 0) {
                    setCropHints(this@RecentWallpaperEntry.cropHints)
                } else {
                    setCropHints(cropHints)
                }
            }
            .build()
    }

    /**
     * Prints only id, component and description.
     */
    override fun toString(): String {
        return "RecentWallpaperEntry{" +
                "id: " + id +
                ", componentName: " + componentName +
                ", description: " + description +
                ", }"
    }

    companion object {
        private const val TAG = "RecentWallpaperEntry"
        /**
         * These keys are shared by toDescription and fromDescription, and they are stored inside
         * persisted descriptions. Renaming one stops older stored values from being read.
         */
        private const val KEY_COLLECTION_ID = "picker_metadata_collection_id"
        private const val KEY_UNIQUE_ID = "picker_metadata_unique_id"
        private const val KEY_PLACEHOLDER_COLOR = "picker_metadata_placeholder_color"
        private const val KEY_EFFECTS = "picker_metadata_effects"

        /** Produce a `RecentWallpaperEntry` from the [description].  */
        fun fromDescription(
            description: WallpaperDescription,
            id: String,
            displayUtils: DisplayUtils
        ): RecentWallpaperEntry {
            // attributions is never null here: its first item is the title, or "" when the title
            // is null, followed by each description line. Crop hints are kept only for the
            // device's internal display sizes, looked up by each size's orientation; sizes with no
            // hint are dropped.
            return RecentWallpaperEntry(
                id = id,
                uniqueId = description.content.getString(KEY_UNIQUE_ID),
                collectionId = description.content.getString(KEY_COLLECTION_ID),
                attributions = buildList {
                    add(description.title?.toString().orEmpty())
                    addAll(description.description.map { it.toString() })
                },
                actionUrl = description.contextUri?.toString(),
                componentName = description.component,
                placeHolderColor = if (description.content.containsKey(KEY_PLACEHOLDER_COLOR)) {
                    // The containsKey check is needed because getInt returns 0 when the key is
                    // absent, which would make a missing color look like a stored 0.
                    description.content.getInt(KEY_PLACEHOLDER_COLOR)
                } else {
                    null
                },
                effects = description.content.getString(KEY_EFFECTS),
                cropHints = description.cropHints.run {
                    // Only keep the cropHints for the sizes of the device's internal displays
                    displayUtils.internalDisplaySizes.mapNotNull { size ->
                        get(WallpaperManager.getOrientation(size))?.let { hint -> size to hint }
                    }.toMap()
                },
                description = description
            )
        }

        // Type of the crop hints map: display size => cropping suggestion
        private class CropHintsItemType : TypeToken<Map<Point?, Rect?>?>()

        /** Produce a list of `RecentWallpaperEntry` from a given [recent].  */
        fun fromJsonArray(recent: JSONArray): List<RecentWallpaperEntry> {
            /**
             * Each element must be a JSON object with an "id". getString throws if it is missing,
             * and that exception is not caught here, so one bad element fails the whole call.
             */
            val entries = mutableListOf<RecentWallpaperEntry>()
            for (j in 0 until recent.length()) {
                val info = recent.getJSONObject(j)
                // A missing or empty "cropHints" gives an empty map. Text that cannot be parsed is
                // logged and also gives an empty map, so the entry is still kept.
                val cropHints: Map<Point, Rect> = if (info.optString("cropHints")
                        .isEmpty()
                ) mapOf() else Gson().runCatching {
                    // The !! turns a null Gson result, such as for the literal "null", into an
                    // exception that runCatching catches.
                    fromJson<Map<Point, Rect>>(
                        info.optString("cropHints"),
                        CropHintsItemType().type
                    )!!
                }.onFailure {
                    Log.w(TAG, "Could not parse recent entry cropping", it)
                }.getOrElse { mapOf() }
                // A missing or empty description gives null. Any XML error is logged and also
                // gives null, without dropping the entry.
                val description = try {
                    info.optString("description")
                        .takeUnless { it.isEmpty() }
                        ?.let {
                            val parser = Xml.newFastPullParser().apply {
                                setInput(it.reader())
                                // Moves the parser from the document start onto the wrapping
                                // "description" tag that toJsonArray writes, which restoreFromXml
                                // expects to be positioned on.
                                next()
                            }
                            WallpaperDescription.restoreFromXml(parser)
                        }
                } catch (e: Exception) {
                    Log.w(TAG, "Error parsing description, ignoring", e)
                    null
                }
                // A missing "color" becomes Color.TRANSPARENT, so parsed entries always have a
                // placeholder color. Empty strings become null for the optional text fields.
                entries.add(
                    RecentWallpaperEntry(
                        id = info.getString("id"),
                        uniqueId = info.optString("uniqueId").takeUnless { it.isEmpty() },
                        collectionId = info.optString("collectionId").takeUnless { it.isEmpty() },
                        attributions = info.optJSONArray("attributions")?.let {
                            buildList(it.length()) {
                                for (i in 0 until it.length()) {
                                    add(it.getString(i))
                                }
                            }
                        },
                        actionUrl = info.optString("actionUrl").takeUnless { it.isEmpty() },
                        componentName = info.optString("component")
                            .takeUnless { it.isEmpty() }
                            ?.let(ComponentName::unflattenFromString),
                        placeHolderColor = info.optInt("color", Color.TRANSPARENT),
                        effects = info.optString("effectNames").takeUnless { it.isEmpty() },
                        cropHints = cropHints,
                        description = description,
                    )
                )
            }
            return entries
        }

        /** Produce a [JSONArray] from a given list of RecentWallpaperEntry [recentEntries].  */
        fun toJsonArray(recentEntries: List<RecentWallpaperEntry>): JSONArray {
            // Produces one JSON object per entry, in list order, in the layout fromJsonArray
            // reads.
            val result = JSONArray()
            for (recentEntry in recentEntries) {
                val info = JSONObject().apply {
                    put("id", recentEntry.id)
                    // With org.json, put with a null value removes the key, so a null uniqueId or
                    // color is simply absent. Reading it back gives null and Color.TRANSPARENT
                    // respectively.
                    put("uniqueId", recentEntry.uniqueId)
                    put("color", recentEntry.placeHolderColor)
                    // putOpt skips null values, so absent optional fields are omitted.
                    putOpt("collectionId", recentEntry.collectionId)
                    recentEntry.attributions?.let {
                        put("attributions", JSONArray(it.toTypedArray()))
                    }
                    putOpt("actionUrl", recentEntry.actionUrl)
                    recentEntry.componentName?.flattenToString()?.let { put("component", it) }
                    putOpt("effectNames", recentEntry.effects)
                }

                // write crop hints in a single json object
                val jsonString =
                    (GsonBuilder()
                        .enableComplexMapKeySerialization()
                        .create()).toJson(
                        recentEntry.cropHints
                    )
                // Crop hints are stored as a JSON string, not a nested object. Complex map key
                // serialization writes each Point key as a full JSON value, so fromJsonArray can
                // parse it back into Point keys with CropHintsItemType.
                info.put("cropHints", jsonString)

                // If XML serialization fails, the failure is logged and only "description" is left
                // out; the rest of the entry is still saved.
                recentEntry.description?.let {
                    try {
                        val content = ByteArrayOutputStream().also { stream ->
                            Xml.newFastSerializer().apply {
                                setOutput(stream, StandardCharsets.UTF_8.name())
                                // This wrapper tag is what fromJsonArray's next() call lands on
                                // before restoring the description.
                                startTag(null, "description")
                                it.saveToXml(this)
                                endTag(null, "description")
                                // Flushing before the stream is read makes sure all written XML is
                                // in the byte buffer.
                                flush()
                            }
                        }
                        info.put("description", content.toString(StandardCharsets.UTF_8))
                    } catch (e: Exception) {
                        Log.w(TAG, "Error creating recent wallpaper entry, ignoring", e)
                    }
                }
                // Entries whose description failed to serialize are still appended.
                result.put(info)
            }

            return result
        }
    }
}
