package com.rensavik.commons.base.data

import com.rensavik.commons.feature.triggers.TriggerState
import kotlinx.coroutines.CoroutineDispatcher

abstract class LocalDataSource<DataType : StableModel<KeyType>, KeyType>(ioDispatcher: CoroutineDispatcher) :
    DataSource(ioDispatcher) {

    /**
     * Each item goes through put with replace = true, in list order; an empty list puts nothing.
     */
    fun putAll(items: List<DataType>) {
        items.forEachIndexed { _, item -> put(item, true) }
    }

    abstract fun get(id: String): TriggerState?

    abstract fun put(
        data: DataType,
        replace: Boolean
    )

    abstract fun getAll(): List<DataType>
}
