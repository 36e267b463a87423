/*
 * Completes the wrapped Completable emitter each time it is invoked as a no-argument callback.
 */
package com.rensavik.android.activity.comments

import io.reactivex.CompletableEmitter

class ReportCommentCompleteHandler(val emitter: CompletableEmitter) : () -> Unit {
    override fun invoke() {
        emitter.onComplete()
    }
}
