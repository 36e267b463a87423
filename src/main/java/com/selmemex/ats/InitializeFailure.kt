/*
 * Reports initialization failure twice with one message: first through the helper's error
 * dispatch, then to the caller's callback with false.
 */
package com.selmemex.ats

import com.selmemex.ats.callbacks.LRCompletionHandlerCallback

internal suspend fun initializeFailure(lrCompletionHandlerCallback: LRCompletionHandlerCallback) {
    val errorMessage = "Unable to initialize ats library. Unknown error occurred."
    LRAtsManagerHelper.dispatchError(LRError(errorMessage))
    lrCompletionHandlerCallback.invoke(false, LRError(errorMessage))
}
