/*
 * This is a base for persisting one state object of type T as indented JSON in a file that each
 * subclass supplies. SaveKernel serializes the object into that file, and restoreKernel reads it
 * back with the class the caller passes in. Neither method throws for I/O or JSON errors, which
 * are logged to Crashlytics instead. Restore returns null when the file is missing or unreadable.
 */
package com.rensavik.android.kernels

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.utils.JsonUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

abstract class BaseKernel<T: Any> {

    internal val gson: Gson = JsonUtils.sharedGsonSettings.setPrettyPrinting().create()

    @Deprecated("remove, replace with saved instance state")
    abstract val file: File

    open fun saveKernel(kernel: T) {
        val fileToUse = file
        if (!fileToUse.parentFile.exists()) {
            val dirCreate = fileToUse.parentFile.mkdirs()
            // A failed mkdirs is only logged, and the write below then fails with an IOException
            // that the catch handles.
            if (!dirCreate) {
                Crashlytics.log(Log.ERROR, "AppLog", "Error creating kernel ${javaClass.simpleName} directory: ${fileToUse.parentFile.absolutePath}")
            }
        }
        try {
            // FileWriter truncates any existing file, and use closes the whole writer chain even
            // when serialization throws.
            JsonWriter(BufferedWriter(FileWriter(fileToUse))).use { writer ->
                writer.setIndent("  ")
                // Serializing against the runtime class captures the fields of whatever concrete
                // subclass of T is passed in.
                gson.toJson(kernel, kernel::class.java, writer)
            }
            Crashlytics.log(Log.INFO, "AppLog", "Saved kernel ${javaClass.simpleName} at ${fileToUse.absolutePath}")
        } catch (e: IOException) {
            Crashlytics.log(Log.ERROR, "AppLog", "Error saving kernel ${javaClass.simpleName}: ${e.message}")
            Crashlytics.logException(e)
        } catch (e: JsonParseException) {
            Crashlytics.log(Log.ERROR, "AppLog", "Error saving kernel ${javaClass.simpleName}: ${e.message}")
            Crashlytics.logException(e)
        }

    }

    /**
     * The Class argument is needed because T is erased at runtime, so Gson cannot tell on its own
     * which type to build.
     */
    fun restoreKernel(typeofT: Class<T>) : T? {
        val fileToUse = file
        var kernel: T? = null
        if (fileToUse.exists()) {
            try {
                kernel = JsonReader(BufferedReader(FileReader(fileToUse))).use { reader -> gson.fromJson<T>(reader, typeofT) }
                Crashlytics.log(Log.INFO, "AppLog", "Restored kernel ${javaClass.simpleName} from ${fileToUse.absolutePath}")
            } catch (e: IOException) {
                Crashlytics.log(Log.ASSERT, "AppLog", "Error restoring kernel ${javaClass.simpleName}: ${e.message}")
                Crashlytics.logException(e)
            } catch (e: JsonParseException) {
                Crashlytics.log(Log.ASSERT, "AppLog", "Error restoring kernel ${javaClass.simpleName}: ${e.message}")
                Crashlytics.logException(e)
            }
        } else {
            // A missing file is not treated as an error and returns the initial null.
            Crashlytics.log(Log.WARN, "AppLog", "No kernel to restore at ${fileToUse.absolutePath}")
        }
        return kernel;
    }


}
