/*
 * Fetches the configuration on the IO dispatcher, marks the SDK ready, then checks the bloom
 * filters on IO. Any failure other than cancellation sets the ERROR status and fails every queued
 * init callback; cancellation is only logged.
 */
package com.selmemex.ats

import com.selmemex.ats.model.SdkStatus
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logE
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadSdkInBackground() {

    try {
        withContext(Dispatchers.IO) {
            fetchConfiguration()
        }

        LRAtsManagerHelper.callSdkReady()

        withContext(Dispatchers.IO) {
            refreshBloomFiltersIfNeeded()
        }

    } catch (e: CancellationException) {
        logD("Fetching configuration has been canceled.")
    } catch (e: Exception) {
        logE(e.localizedMessage)
        LRAtsManagerHelper.sdkStatus = SdkStatus.ERROR

        val error = LRError(e.localizedMessage ?: "Unknown error occurred!")

        // Each queued callback gets false and the same error once, then the queue is cleared so
        // none of them runs again.
        LRAtsManagerHelper.initRequestsOnHold.apply {
            forEach {
                it.invoke(false, error)
            }
            clear()
        }
    }
}
