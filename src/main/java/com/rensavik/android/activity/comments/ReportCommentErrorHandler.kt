/*
 * Signals every error through tryOnError, which does not throw when the emitter is already
 * disposed or terminated.
 */
package com.rensavik.android.activity.comments

import io.reactivex.CompletableEmitter

class ReportCommentErrorHandler(val emitter: CompletableEmitter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        emitter.tryOnError(error)
    }
}
