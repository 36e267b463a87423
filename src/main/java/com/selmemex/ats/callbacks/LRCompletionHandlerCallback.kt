package com.selmemex.ats.callbacks

import com.selmemex.ats.LRError

/**
 * Callback after an operation finishes
 */
interface LRCompletionHandlerCallback {

    /**
     * Invoked when the operation that this callback is associated with completes
     *
     * @property success Boolean that is true if the operation succeeds else false
     * @property error [LRError] object that will contain more information about the error. If success is
     * true, this will be null
     */
    operator fun invoke(success: Boolean, error: LRError?)
}
