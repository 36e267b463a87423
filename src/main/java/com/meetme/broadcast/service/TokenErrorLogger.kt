/*
 * Error consumer for token streams that logs the exception's message and the throwable at error
 * level.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.BroadcastUtils

internal object TokenErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        BroadcastUtils.logE("StreamingViewModel", "***** Exception when observing tokens: ${e.message}", e)
    }
}
