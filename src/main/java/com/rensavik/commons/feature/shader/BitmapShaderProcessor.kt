package com.rensavik.commons.feature.shader

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

abstract class BitmapShaderProcessor(
    val context: Context,
) {

    companion object {
        /**
         * Lets Java call this as a static method without going through Companion.
         */
        @JvmStatic
        fun readFromAssets(context: Context, fileName: String): String {
            // I/O failures reach callers as an unchecked RuntimeException that wraps the original
            // IOException.
            return try {
                // Open the asset file
                val inputStream = context.assets.open(fileName)

                // Create a BufferedReader to read the contents
                val reader = BufferedReader(InputStreamReader(inputStream))

                // Use StringBuilder to accumulate file content
                val stringBuilder = StringBuilder()
                var line: String?

                // Read each line and append to StringBuilder
                while (reader.readLine().also { line = it } != null) {
                    // Every line, including the last, gets "\n" appended, so the result always
                    // ends in a newline and CRLF endings come out as LF.
                    stringBuilder.append(line).append("\n")
                }

                // Close the reader and stream
                reader.close()
                inputStream.close()

                // Return the full content as a string
                stringBuilder.toString()
            } catch (e: IOException) {
                // Rethrow any errors while reading the asset
                throw RuntimeException(e)
            }
        }
    }
}
