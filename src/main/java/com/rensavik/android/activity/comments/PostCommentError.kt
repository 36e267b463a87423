package com.rensavik.android.activity.comments

import com.rensavik.android.commons.isSmsVerification
import io.reactivex.CompletableEmitter

/**
 * For an SMS verification error the Completable is never completed or failed, so subscribers keep
 * waiting.
 */
class PostCommentError(private val completableEmitter: CompletableEmitter) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // SMS verification errors are not passed on to the emitter
        if (!it.isSmsVerification()) {
            completableEmitter.tryOnError(it)
        }
    }
}
