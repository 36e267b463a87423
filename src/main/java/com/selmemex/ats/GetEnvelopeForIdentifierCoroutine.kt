/*
 * Runs the envelope fetch on the IO dispatcher and reports the outcome through one
 * dispatchGetEnvelopeResult call tagged with the same identifierData, except on cancellation,
 * which is only logged.
 */
package com.selmemex.ats

import com.selmemex.ats.model.LRIdentifierData
import com.selmemex.ats.util.logD

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.getEnvelopeForIdentifierCoroutine(
    identifierData: LRIdentifierData,
    identifier: HashMap<String, String>,
    identifierType: Int
) {
    try {
        // withContext suspends until the fetch finishes on the IO pool, keeping the caller's
        // dispatcher unblocked.
        val envelope = withContext(Dispatchers.IO) {
            fetchEnvelopeForIdentifier(identifier, identifierType)
        }
        if (envelope != null) {
            LRAtsManagerHelper.dispatchGetEnvelopeResult(envelope, identifierData = identifierData)
        } else {
            LRAtsManagerHelper.dispatchGetEnvelopeResult(
                error = LRError("Unable to get the envelope for identifier."),
                identifierData = identifierData
            )
        }
    } catch (cE: CancellationException) {
        // Caught before the generic Exception branch, so cancellation is logged rather than
        // dispatched as an error result.
        logD("Fetching envelope has been canceled.")
    } catch (e: Exception) {
        LRAtsManagerHelper.dispatchGetEnvelopeResult(
            error = LRError("Error occurred while getting the envelope: ${e.message}"),
            identifierData = identifierData
        )
    }
}
