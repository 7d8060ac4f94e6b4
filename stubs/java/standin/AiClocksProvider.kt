/*
 * Stand-in for the AI clocks app's provider (authority com.google.android.apps.aiclocks.provider).
 * It holds the preset clocks it is given and answers the picker's calls: getPresetClocks lists
 * them, and applyPreset puts the named preset on the lock screen by writing the clock setting that
 * SystemUI reads. Both answer success false when the call cannot be served.
 */
package standin

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import org.json.JSONObject

class AiClocksProvider : ContentProvider() {
    /** Clock id, name, thumbnail URI and metadata URI of each preset. */
    val presets = mutableListOf<Array<String>>()

    override fun onCreate() = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle =
        when (method) {
            "getPresetClocks" ->
                Bundle().apply {
                    putBoolean("success", true)
                    putParcelableArrayList(
                        "presets_list",
                        ArrayList(
                            presets.map { (id, name, thumbnail, metadata) ->
                                Bundle().apply {
                                    putString("clock_id", id)
                                    putString("clock_name", name)
                                    putString("thumbnail_uri", thumbnail)
                                    putString("metadata_uri", metadata)
                                }
                            }
                        ),
                    )
                }
            "applyPreset" -> {
                val known = presets.any { it[0] == arg }
                if (known) {
                    val setting =
                        JSONObject().put("clockId", "DIGITAL_CLOCK_ATLAS").put("metadata", JSONObject().put("presetId", arg))
                    Settings.Secure.putString(context!!.contentResolver, "lock_screen_custom_clock_face", setting.toString())
                }
                Bundle().apply { putBoolean("success", known) }
            }
            else -> Bundle().apply { putBoolean("success", false) }
        }

    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0

    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null
}
