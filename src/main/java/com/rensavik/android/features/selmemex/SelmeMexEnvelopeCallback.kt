/*
 * Stores the envelope string from the SDK result in SelmeMexController. When the envelope or its
 * string is missing, it overwrites any earlier value with null. The error argument is not
 * inspected, and the stored value is logged.
 */
package com.rensavik.android.features.selmemex

import android.os.Handler
import android.os.Looper
import com.rensavik.android.commons.extensions.debug
import com.selmemex.ats.LRError
import com.selmemex.ats.callbacks.LREnvelopeCallback
import com.selmemex.ats.model.Envelope

class SelmeMexEnvelopeCallback: LREnvelopeCallback {

    override fun invoke(envelope: Envelope?, error: LRError?) {
        val env = envelope?.envelope
        SelmeMexController.envelope = env

        if (env != null) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed({
            }, 0)
        }
        debug("selmemex> envelope = ${SelmeMexController.envelope}", SelmeMexController)
    }
}
