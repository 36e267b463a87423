/*
 * In-memory store of stable models that subclasses fill through put; bulk loading adds items one
 * at a time.
 */
package com.rensavik.commons.base.data

import kotlinx.coroutines.CoroutineDispatcher

abstract class LocalDataSource<DataType : StableModel<*>>(ioDispatcher: CoroutineDispatcher) :
    DataSource(ioDispatcher) {

    fun putAll(items: List<DataType>) {
        // Every item is put with replace set to true; an empty list puts nothing.
        items.forEachIndexed { _, item -> put(item, true) }
    }

    abstract fun put(
        data: DataType,
        replace: Boolean
    )
}
