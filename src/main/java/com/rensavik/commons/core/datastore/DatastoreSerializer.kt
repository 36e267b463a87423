/*
 * DataStore Serializer that stores any T as UTF-8 JSON text through the given KSerializer.
 * DataStore supplies defaultValue when there is no stored data.
 */
package com.rensavik.commons.core.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class DatastoreSerializer<T>(
    private val serializer: KSerializer<T>,
    override val defaultValue: T,
) : Serializer<T> {

    override suspend fun readFrom(input: InputStream): T {
        try {
            return Json.decodeFromString(
                serializer, input.readBytes().decodeToString()
            )
        } catch (exception: SerializationException) {
            // Turning the decode failure into CorruptionException lets a DataStore corruption
            // handler replace the data instead of failing every read.
            throw CorruptionException("Unable to read UserSettings", exception)
        }
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        val result = Json.encodeToString(serializer, t)
        // The whole JSON string is written in one call, with no framing.
        output.write(result.encodeToByteArray())
    }
}
