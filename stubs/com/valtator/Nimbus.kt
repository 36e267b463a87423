// Stand-in for the Nimbus ad SDK (renamed package), which no registry serves: only the members this
// project calls. The auction and ad servers are not reachable here, so every request ends with a
// network error and nothing is rendered.
package com.valtator

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

object Nimbus {
    /** Receives the SDK's log lines. */
    interface Logger {
        fun log(level: Int, message: String)
    }

    var publisherKey: String? = null
        private set
    var apiKey: String? = null
        private set

    private val loggers = CopyOnWriteArrayList<Logger>()

    @JvmStatic
    fun initialize(context: Context, publisherKey: String, apiKey: String) {
        this.publisherKey = publisherKey
        this.apiKey = apiKey
        log(android.util.Log.INFO, "Nimbus initialized for $publisherKey")
    }

    @JvmStatic
    fun addLogger(logger: Logger) {
        loggers.add(logger)
    }

    internal fun log(level: Int, message: String) {
        loggers.forEach { it.log(level, message) }
    }
}

/** Why a request or render failed. */
class NimbusError(
    @JvmField val errorType: ErrorType,
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause) {
    enum class ErrorType {
        NETWORK_ERROR,
        NO_BID,
        RENDERER_ERROR,
        CONTROLLER_ERROR,
        WEBVIEW_ERROR,
        VIDEO_ERROR
    }
}
