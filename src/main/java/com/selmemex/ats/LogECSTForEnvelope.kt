/*
 * Posts eCST data for an envelope on the IO dispatcher and passes the result, null or an LRError,
 * to the helper's dispatch. Any exception becomes an LRError built from its message, except
 * cancellation, which is only logged.
 */
package com.selmemex.ats

import com.selmemex.ats.model.LReCSTData
import com.selmemex.ats.util.logE
import com.selmemex.ats.util.logW
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.logECSTForEnvelope(eCSTData: LReCSTData) {
    try {
        val requestResult = withContext(Dispatchers.IO) {
            postECSTForEnvelope(eCSTData)
        }
        LRAtsManagerHelper.dispatchPostECSTLogResult(requestResult, eCSTData)
    } catch (exception: Exception) {

        val message = when(exception) {
            is CancellationException -> {
                // The value of logW is dropped, so cancellation gives a null message and skips the
                // error dispatch below.
                logW("Post eCST has been canceled.").let { null }
            }
            is IllegalArgumentException -> {
                exception.localizedMessage ?: "IAE - Unknown error occurred!"
            }
            else -> {
                exception.localizedMessage ?: "Unknown error occurred!"
            }
        }

        message?.let { msg ->
            logE(msg)
            LRAtsManagerHelper.dispatchPostECSTLogResult(LRError(msg), eCSTData)
        }
    }
}
