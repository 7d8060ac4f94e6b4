/*
 * Stand-in for SystemUI's customization content provider (authority
 * com.android.systemui.customization), the part that keeps the lock screen shortcuts: it holds two
 * slots and a few shortcuts, and keeps in memory the selections that the app writes. It renders
 * the lock screen preview that the picker's cards ask for.
 */
package com.android.systemui.keyguard

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Color
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle

class CustomizationProvider : ContentProvider() {
    private val slots = linkedMapOf("bottom_start" to 1, "bottom_end" to 1)
    private val affordances =
        linkedMapOf(
            "home" to ("Home" to android.R.drawable.ic_menu_compass),
            "camera" to ("Camera" to android.R.drawable.ic_menu_camera),
            "flashlight" to ("Flashlight" to android.R.drawable.ic_menu_view),
        )
    /** Slot id and shortcut id of each selection, oldest first. */
    private val selections = mutableListOf<Pair<String, String>>()

    /** The last `get_preview` request of the picker: host token, display id, width and height. */
    var previewRequest: Bundle? = null

    override fun onCreate() = true

    /** `get_preview`: the lock screen preview, a placeholder surface (see [standin.WorkspacePreview]). */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "get_preview" || extras == null) return null
        previewRequest = extras
        return standin.WorkspacePreview.render(context!!, extras, Color.DKGRAY)
    }

    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? =
        when (uri.lastPathSegment) {
            "slots" ->
                MatrixCursor(arrayOf("id", "capacity")).apply {
                    slots.forEach { (id, capacity) -> addRow(arrayOf<Any>(id, capacity)) }
                }
            "affordances" ->
                MatrixCursor(arrayOf("id", "name", "icon")).apply {
                    affordances.forEach { (id, info) -> addRow(arrayOf<Any>(id, info.first, info.second)) }
                }
            "selections" ->
                MatrixCursor(arrayOf("slot_id", "affordance_id", "affordance_name")).apply {
                    synchronized(selections) {
                        selections.forEach { (slot, id) -> addRow(arrayOf<Any>(slot, id, affordances.getValue(id).first)) }
                    }
                }
            else -> null
        }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val slotId = values?.getAsString("slot_id")
        val affordanceId = values?.getAsString("affordance_id")
        val capacity = slots[slotId]
        if (capacity == null || affordanceId !in affordances) return null
        synchronized(selections) {
            selections.remove(slotId!! to affordanceId!!)
            val inSlot = selections.filter { it.first == slotId }
            if (inSlot.size >= capacity) selections.remove(inSlot.first())
            selections.add(slotId to affordanceId)
        }
        context!!.contentResolver.notifyChange(uri, null)
        return uri
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null
}
