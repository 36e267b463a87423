package com.selmemex.ats.callbacks

import com.selmemex.ats.LRError
import com.selmemex.ats.model.Envelope

/**
 * Callback that is invoked when fetching an envelope has completed.
 */
interface LREnvelopeCallback {

    /**
     * Invoked when the operation that this callback is associated with completes
     *
     * @property envelope [Envelope] object that the callback completes with. If the operation fails,
     * this will be null.
     * @property error [LRError] object that will contain more information about the error. If the
     * operation succeeds, this will be null. Else, the error has occurred during the operation.
     */
    operator fun invoke(envelope: Envelope?, error: LRError?)
}
