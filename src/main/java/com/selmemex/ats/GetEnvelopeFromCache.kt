/*
 * Reads the cached envelope on the IO dispatcher and, if it is non-empty, requests it again
 * through LRAtsManagerHelper.getEnvelope as an LREnvelopeIdentifier. Otherwise the callback gets
 * an error immediately.
 */
package com.selmemex.ats

import com.selmemex.ats.callbacks.LREnvelopeCallback
import com.selmemex.ats.model.LREnvelopeIdentifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getEnvelopeFromCache(callback: LREnvelopeCallback) {
    val cachedEnvelope = withContext(Dispatchers.IO) {
        LRAtsManagerHelper.envelopeProvider?.getCachedEnvelope()?.envelope19
    }
    // A missing provider, a missing cache entry or an empty envelope all take the run branch.
    cachedEnvelope?.ifEmpty { null }?.let {
        LRAtsManagerHelper.getEnvelope(
            identifier = LREnvelopeIdentifier(envelope = it),
            callback = callback
        )
    } ?: run {
        callback.invoke(
            null,
            LRError("No existing envelope found. Please call getEnvelope with Identifier Data.")
        )
    }
}
