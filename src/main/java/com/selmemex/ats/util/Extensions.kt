/*
 * Helpers for copying a stream into a file, for encoding and decoding a list of segment strings,
 * and for normalizing email-like input. segmentsToBase64 and arrayFromBase64 are inverses. A list
 * becomes a JSON array, then UTF-8 bytes, then Base64 without line wraps, and decoding reverses
 * each step. Failures are logged and turn into null or no result rather than exceptions.
 */
package com.selmemex.ats.util

import android.util.Base64
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The target file is opened for writing even when stream is null, so a null stream leaves it
 * empty.
 */
internal fun File.copyTo(stream: InputStream?) {
    try {
        stream.use {
            FileOutputStream(this).use { fileOutputStream ->
                stream?.copyTo(fileOutputStream)
            }
        }
    } catch (e: Exception) {
        logW(this, "Error while copying file: ${e.localizedMessage}")
    } finally {
        stream?.close()
    }
}

internal fun segmentsToBase64(segments: ArrayList<String>): String? {
    return try {
        val json = Json
        val segmentsJson = json.encodeToString(ListSerializer(String.serializer()), segments)
        val segmentsByteArray = segmentsJson.toByteArray(Charsets.UTF_8)

        Base64.encodeToString(segmentsByteArray, Base64.NO_WRAP)
    } catch (e: Exception) {
        logE(segments, "Error while encoding segments from envelope: ${e.localizedMessage}")
        null
    }
}

/**
 * Returns null on bad Base64 or JSON, and also when the JSON is the literal null.
 */
internal fun String.arrayFromBase64(): List<String>? {
    val json = Json { ignoreUnknownKeys = true }

    return try {
        val byteArray: ByteArray = Base64.decode(this, Base64.DEFAULT)
        val decodedString = String(byteArray, Charsets.UTF_8)

        json.decodeFromString(ListSerializer(String.serializer()).nullable, decodedString)
    } catch (e: Exception) {
        logE(this, "Error while decoding segments from envelope: ${e.localizedMessage}")
        null
    }
}

internal fun String.normalizeIfEmailId(): String {
    val emailInput = this
    val parts = emailInput.trim().split('@')
    if (parts.size != 2) {
        return this
    }
    val localPart = parts[0]
    var domainPart = parts[1]
    domainPart = domainPart.lowercase(Locale.ROOT)

    var normalisedLocalPart = localPart.substringBefore("+")
    if (domainPart == "gmail.com") {
        normalisedLocalPart = normalisedLocalPart.replace(".", "")
    }
    normalisedLocalPart = normalisedLocalPart.lowercase(Locale.ROOT)

    return "$normalisedLocalPart@$domainPart"
}
