/*
 * In-memory list of TriggerState entries keyed by id, given to LocalPersistentDataSource with
 * TriggerState's serializer for storage under storeName.
 */
package com.rensavik.commons.feature.triggers

import android.content.Context
import com.rensavik.commons.base.data.LocalPersistentDataSource

class TriggerDataStore(
    context: Context,
    storeName: String,
) : LocalPersistentDataSource<TriggerState, String>(
    context = context,
    fileName = storeName,
    serializer = TriggerState.serializer()
) {

    private val triggerStates = mutableListOf<TriggerState>()

    /**
     * Throws when no state has the key, so each id must be put first.
     */
    override fun get(key: String): TriggerState = triggerStates.first { it.id == key }

    override fun getAll(): List<TriggerState> = triggerStates.toList()

    override fun put(item: TriggerState, save: Boolean) {
        val itemIndex = triggerStates.indexOfFirst { it.id == item.id }
        // A new id is always appended; an existing entry is replaced only when save is true.
        if (itemIndex < 0) {
            triggerStates.add(item)
        } else if (save) {
            triggerStates[itemIndex] = item
        }
    }
}
