/*
 * Called when SelmeMex SDK initialization completes. On success it fetches an envelope for the
 * signed-in account's email, which SelmeMexEnvelopeCallback then stores. On failure it only logs
 * the error.
 */
package com.rensavik.android.features.selmemex

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.selmemex.ats.LRAtsManager
import com.selmemex.ats.LRError
import com.selmemex.ats.callbacks.LRCompletionHandlerCallback
import com.selmemex.ats.model.LREmailIdentifier

/**
 * Runs once SelmeMex SDK initialization finishes, whether it succeeded or failed.
 */
class SelmeMexInitCallback : LRCompletionHandlerCallback {

    override fun invoke(success: Boolean, error: LRError?) {
        if (success) {
            debug("selmemex> SDK initialized successfully", SelmeMexController)

            // A null client, session, account or email yields null. Then no envelope is requested
            // and the controller keeps its earlier value.
            val email = SimpleDi.client()?.session?.account?.email

            if (email != null) {
                LRAtsManager.getEnvelope(LREmailIdentifier(email), SelmeMexEnvelopeCallback())
            }

        } else {
            debug("selmemex> SDK failed to initialize $error ${error?.message}", SelmeMexController)
        }
    }
}
