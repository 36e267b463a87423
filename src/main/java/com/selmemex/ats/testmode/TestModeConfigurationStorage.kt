package com.selmemex.ats.testmode

import android.content.Context
import com.selmemex.ats.model.Configuration
import com.selmemex.ats.storage.ConfigurationStorage
import com.selmemex.ats.util.logE
import com.selmemex.ats.util.logI
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * The TestModeConfigurationStorage class extends the abstract
 * [ConfigurationStorage] to provide test mode functionality.
 *
 * @param context [Context] is required to read the configuration
 * file from assets folder.
 */
internal class TestModeConfigurationStorage(context: Context) : ConfigurationStorage(context) {

    /**
     * This function is an implementation of
     * getting the saved configuration from the live
     * storage but taking the configuration from the assets folder.
     *
     * @return [Configuration]?
     */
    override suspend fun getConfiguration(): Configuration? {
        // Stays null when parsing fails or the JSON holds a literal null.
        var storedConfiguration: Configuration? = null
        // Asset reading and decoding block, so they run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            // open sits inside the try, so a missing asset reaches the FileNotFoundException branch.
            var fileReader: BufferedReader? = null
            try {
                val inputStream = context.assets.open("ats_on_device_selmemex.json")
                fileReader = BufferedReader(inputStream.reader(Charsets.UTF_8))
                val text = fileReader.use { it.readText() }
                // ignoreUnknownKeys lets the asset carry fields that Configuration lacks. The
                // nullable serializer lets a top-level null decode to null.
                storedConfiguration = Json { ignoreUnknownKeys = true }.decodeFromString(
                    Configuration.serializer().nullable,
                    text)
            } catch (exception: FileNotFoundException) {
                logI(this, "File reading failed because there's no stored file.")
            } catch (ex: IOException) {
                logE(this, "Error reading stored file.")
            } catch (ex: Exception) {
                logE(this, "File reading failed.")
            } finally {
                fileReader?.close()
            }
        }
        return storedConfiguration
    }
}
