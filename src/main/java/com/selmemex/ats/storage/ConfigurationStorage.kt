/*
 * Persists one nullable Configuration as JSON in the app's private file storage and reads it back,
 * both on the IO dispatcher. storeConfiguration writes compact single-line JSON, which
 * getConfiguration reads with one readLine call; every read failure, including a missing file,
 * yields null, while write failures are only logged.
 */
package com.selmemex.ats.storage

import android.content.Context
import com.selmemex.ats.model.Configuration
import com.selmemex.ats.util.logE
import com.selmemex.ats.util.logI
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

open class ConfigurationStorage(val context: Context) {

    open suspend fun getConfiguration(): Configuration? = withContext(Dispatchers.IO) {
        var fileInputStream: FileInputStream? = null
        var reader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null

        try {
            fileInputStream = context.openFileInput("ats_on_device_selmemex.json")
            reader = InputStreamReader(fileInputStream)
            bufferedReader = BufferedReader(reader)
            val serializedConfiguration = StringBuilder()
            // Only the first line is read, which holds the whole compact encoding. An empty file
            // makes readLine return null, which throws here and lands in the generic catch, giving
            // null.
            val line: String = bufferedReader.readLine()
            for (element in line) {
                serializedConfiguration.append(element)
            }

            // Skipping unknown keys lets stored fields this Configuration lacks still decode.
            val jsonSerializer = Json {
                ignoreUnknownKeys = true
            }

            // The nullable serializer turns a stored JSON null back into null.
            jsonSerializer.decodeFromString(Configuration.serializer().nullable, serializedConfiguration.toString())
        } catch (e: FileNotFoundException) {
            logI("Configuration file not found because SDK is started for the first time.")
            null
        } catch (e: IOException) {
            logE("Error reading stored configuration.")
            null
        } catch (e: Exception) {
            logE("Configuration reading failed.")
            null
        } finally {
            fileInputStream?.close()
            reader?.close()
            bufferedReader?.close()
        }
    }

    suspend fun storeConfiguration(configuration: Configuration?) = withContext(Dispatchers.IO) {
        var fileOutputStream: FileOutputStream? = null
        try {
            val serializedConfiguration = Json.encodeToString(Configuration.serializer().nullable, configuration).toByteArray()
            // MODE_PRIVATE replaces any earlier file contents.
            fileOutputStream = context.openFileOutput("ats_on_device_selmemex.json", Context.MODE_PRIVATE)
            fileOutputStream.write(serializedConfiguration)
            logI("Configuration stored successfully.")
        } catch (e: Exception) {
            logE("Configuration saving failed.")
        } finally {
            fileOutputStream?.close()
        }
    }

}
