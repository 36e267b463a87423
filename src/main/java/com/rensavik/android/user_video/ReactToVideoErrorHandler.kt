/*
 * Forwards any error from the video lookup straight to the Completable emitter, which fails the
 * reaction.
 */
package com.rensavik.android.user_video

import io.reactivex.CompletableEmitter

class ReactToVideoErrorHandler(private val emitter: CompletableEmitter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        emitter.onError(error)
    }
}
