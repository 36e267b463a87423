package com.selmemex.ats

import android.util.Log
import com.selmemex.ats.callbacks.LREnvelopeCallback
import com.selmemex.ats.model.LRIdentifierData

/**
 * Entry point of the ATS SDK: one shared instance, created on first access.
 *
 * The SDK's loading machinery (configuration fetch, consent, envelope storage) is not part of this
 * build and nothing initializes the SDK, so it never reaches the ready state: a valid envelope
 * request is answered with the SDK's "not initialized" error, as the SDK answers any request made
 * before initialization.
 */
object LRAtsManager {

    private const val TAG = "LRAtsManager"

    /**
     * Fetches the envelope for [identifier]; [callback] receives either the envelope or the error.
     */
    @JvmStatic
    fun getEnvelope(identifier: LRIdentifierData, callback: LREnvelopeCallback) {
        val validation = identifier.isValid()
        val error = if (!validation.isValid) {
            validation.error ?: LRError("Invalid identifier.")
        } else {
            LRError("Unable to get the envelope for identifier. SDK is not initialized.")
        }
        Log.e(TAG, error.message.orEmpty())
        callback.invoke(null, error)
    }
}
