/*
 * Provides a suspendable HttpURLConnection request handler. It sends the given headers with a
 * 60-second connect timeout, returns only the response code and disconnects afterwards.
 */
@file:JvmName("TrackerKt")

package com.valtator.internal

import java.net.HttpURLConnection
import java.net.URL

/** Request handler using [HttpURLConnection], used when Cronet is unavailable. */
@JvmField
val fallback: suspend Fireable.(Map<String, String>) -> Int = { headers ->
    val connection = fallbackConnectionFactory(this)
    connection.connectTimeout = 60000
    connection.setRequestProperty("User-Agent", Platform.userAgent)
    for ((key, value) in headers) connection.setRequestProperty(key, value)
    try {
        // Reading responseCode performs the request; finally disconnects even when it throws.
        connection.responseCode
    } finally {
        connection.disconnect()
    }
}

@JvmField
val fallbackConnectionFactory: (Fireable) -> HttpURLConnection = { fireable ->
    URL(fireable.url).openConnection() as HttpURLConnection
}
