/*
 * Passes a comment-posting error on to the Completable emitter, unless isSmsVerification matches
 * it; such errors are not signalled by this handler.
 */
package com.rensavik.android.activity.comments

import com.rensavik.android.commons.isSmsVerification
import io.reactivex.CompletableEmitter

class PostCommentErrorHandler(val completableEmitter: CompletableEmitter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (!error.isSmsVerification()) {
            completableEmitter.tryOnError(error)
        }
    }
}
