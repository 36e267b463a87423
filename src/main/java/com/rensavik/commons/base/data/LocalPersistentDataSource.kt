/*
 * Keeps an in-memory source in step with a DataStore file that holds the whole list of models. On
 * construction, a coroutine collects the file's contents and passes each emitted list to putAll.
 * save writes back whatever getAll returns, and the still-running collector then reads that list
 * back in. Both jobs run on a scope bound to the given dispatcher.
 */
package com.rensavik.commons.base.data

import com.rensavik.commons.feature.triggers.TriggerState

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import com.rensavik.commons.core.datastore.DatastoreSerializer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

abstract class LocalPersistentDataSource<DataType : StableModel<KeyType>, KeyType>(ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
                                                                                   fileName: String,
                                                                                   context: Context,
                                                                                   serializer: KSerializer<DataType>) :
    LocalDataSource<DataType>(ioDispatcher) {

    abstract operator fun get(id: String): DataType

    abstract fun getAll(): List<DataType>

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, which the DataStore also
     * runs on.
     */
    val scope = CoroutineScope(ioDispatcher + SupervisorJob())
    /**
     * A file that cannot be read is replaced by an empty list instead of failing every read.
     */
    val datastore: DataStore<List<DataType>> = DataStoreFactory.create(serializer = DatastoreSerializer(serializer = ListSerializer(serializer),
      defaultValue = emptyList()),
      corruptionHandler = ReplaceFileCorruptionHandler({ emptyList() }),
      produceFile = { context.dataStoreFile(fileName) },
      scope = scope)

    init {
        // Load everything persisted so far into the in-memory source
        scope.launch { datastore.data.collect { putAll(it) } }
    }

    /**
     * Runs asynchronously and returns before the write finishes.
     */
    fun save() {
        scope.launch { datastore.updateData { getAll() } }
    }
}
