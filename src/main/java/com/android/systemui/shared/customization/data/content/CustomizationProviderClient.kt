/*
 * Queries three tables of the customization content provider and maps each cursor row, by column
 * position, into a slot, affordance or selection. Every query and the insert run on the background
 * dispatcher. observeSelections pairs a content observer with a re-query, so a collector gets a
 * list when it starts and after each change. mapLatest cancels a query that is still running when
 * a newer change arrives.
 */
package com.android.systemui.shared.customization.data.content

import android.content.ContentValues
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext

/** Reads and writes the lock screen shortcuts through SystemUI's customization provider. */
class CustomizationProviderClient(
    private val context: Context,
    private val backgroundDispatcher: CoroutineDispatcher,
) {
    /** A place on the lock screen that holds up to [capacity] shortcuts. */
    data class Slot(val id: String, val capacity: Int)

    /** A shortcut that can be put in a slot. */
    data class Affordance(val id: String, val name: String, val iconResourceId: Int)

    /** A shortcut put in a slot. */
    data class Selection(val slotId: String, val affordanceId: String, val affordanceName: String)

    /**
     * Column 0 is the slot id and column 1 is its capacity, so the mapping depends on the
     * provider's column order.
     */
    suspend fun querySlots(): List<Slot> =
        query(SLOTS) { Slot(it.getString(0), it.getInt(1)) }

    /**
     * Columns are read in order: id, name, icon resource id.
     */
    suspend fun queryAffordances(): List<Affordance> =
        query(AFFORDANCES) { Affordance(it.getString(0), it.getString(1), it.getInt(2)) }

    /**
     * Columns are read in order: slot id, affordance id, affordance name.
     */
    suspend fun querySelections(): List<Selection> =
        query(SELECTIONS) { Selection(it.getString(0), it.getString(1), it.getString(2)) }

    /**
     * Only the slot and affordance ids are sent; the insert's returned URI is not read.
     */
    suspend fun insertSelection(slotId: String, affordanceId: String) {
        withContext(backgroundDispatcher) {
            context.contentResolver.insert(
                uri(SELECTIONS),
                ContentValues().apply {
                    put(SLOT_ID, slotId)
                    put(AFFORDANCE_ID, affordanceId)
                },
            )
        }
    }

    /** Emits the selections now and again each time the provider reports a change. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeSelections(): Flow<List<Selection>> =
        callbackFlow {
                // With a null handler, onChange runs directly on the thread that delivers the
                // notification, and trySend does not suspend there.
                val observer =
                    object : ContentObserver(null) {
                        override fun onChange(selfChange: Boolean) {
                            trySend(Unit)
                        }
                    }
                // Passing true also reports changes to URIs below the selections path.
                context.contentResolver.registerContentObserver(uri(SELECTIONS), true, observer)
                // The initial signal makes the first list arrive without waiting for a change.
                trySend(Unit)
                // Unregisters when collection stops, so the observer does not outlive the flow.
                awaitClose { context.contentResolver.unregisterContentObserver(observer) }
            }
            .mapLatest { querySelections() }
            .flowOn(backgroundDispatcher)

    private suspend fun <T> query(path: String, row: (Cursor) -> T): List<T> =
        withContext(backgroundDispatcher) {
            // A null cursor gives an empty list. use closes the cursor even if the row mapper
            // throws.
            context.contentResolver.query(uri(path), null, null, null, null)?.use { cursor ->
                buildList { while (cursor.moveToNext()) add(row(cursor)) }
            } ?: emptyList()
        }

    /**
     * Joins the authority and the table path into a content URI.
     */
    private fun uri(path: String): Uri = Uri.parse("content://$AUTHORITY/$path")

    companion object {
        const val AUTHORITY = "com.android.systemui.customization"
        const val SLOTS = "lockscreen_quickaffordance/slots"
        const val AFFORDANCES = "lockscreen_quickaffordance/affordances"
        const val SELECTIONS = "lockscreen_quickaffordance/selections"
        const val SLOT_ID = "slot_id"
        const val AFFORDANCE_ID = "affordance_id"
    }
}
