/*
 * Forwards debug logs to a remote endpoint taken from the configuration's advancedLogging
 * settings. The public sendLog runs under a mutex and caches logs that arrive without a
 * configuration. It rebuilds the HTTP client whenever those settings change and, when logging is
 * enabled, flushes the cache before sending the current log.
 */
package com.selmemex.ats.util

import android.util.Log
import com.selmemex.ats.communication.RetrofitClient
import com.selmemex.ats.model.AdvancedLogging
import com.selmemex.ats.model.Configuration
import com.selmemex.ats.model.DebugData
import java.net.ConnectException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object AdvancedLoggingHelper {

    /**
     * Assigned only when a non-null advancedLogging setting is seen, which is also the only case
     * where isEnabled can be true, so the private sendLog never reads it uninitialized.
     */
    private lateinit var retrofitClientForAdvancedLogging: RetrofitClient
    private val cachedLogs = arrayListOf<DebugData>()
    private val mutex = Mutex()
    private lateinit var url: String
    private var advancedLoggingConfiguration: AdvancedLogging? = null

    private suspend fun sendCachedLogsToServer() {
        cachedLogs.forEach { debugData ->
            retrofitClientForAdvancedLogging.debugDataService.sendDebugData(
                debugData,
                url
            )
        }
        // Cleared only after every cached send returns; an exception leaves all of them cached for
        // the next attempt.
        cachedLogs.clear()
    }

    suspend fun sendLog(debugData: DebugData, configuration: Configuration?) {
        mutex.withLock {
            if (configuration == null) {
                cachedLogs.add(debugData)
            }
            if (advancedLoggingConfiguration != configuration?.advancedLogging) {
                advancedLoggingConfiguration = configuration?.advancedLogging
                advancedLoggingConfiguration?.let { advancedLoggingConfiguration ->
                    url = "https://" + advancedLoggingConfiguration.url + ":" +
                            advancedLoggingConfiguration.port
                    retrofitClientForAdvancedLogging =
                        RetrofitClient(baseURL = url)
                }
            }
            if (advancedLoggingConfiguration?.isEnabled == true) {
                sendLog(debugData)
            }
        }
    }

    private suspend fun sendLog(debugData: DebugData) {
        try {
            if (cachedLogs.isNotEmpty()) {
                sendCachedLogsToServer()
            }
            retrofitClientForAdvancedLogging.debugDataService.sendDebugData(
                debugData,
                url
            )
        } catch (ce: ConnectException) {
            Log.e(javaClass.simpleName, ce.localizedMessage, ce)
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "Connection error", e)
        }
    }

}
