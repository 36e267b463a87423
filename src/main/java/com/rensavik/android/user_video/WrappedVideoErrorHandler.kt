/*
 * Fails the given Single with the received error, unchanged.
 */
package com.rensavik.android.user_video

import io.reactivex.SingleEmitter

class WrappedVideoErrorHandler(private val emitter: SingleEmitter<*>) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        emitter.onError(error)
    }

}
