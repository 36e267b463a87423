/*
 * Forwards a failure to the wrapped SingleEmitter through tryOnError, so an already disposed
 * emitter does not rethrow it.
 */
package com.rensavik.android.activity.comments

import io.reactivex.SingleEmitter

class PreviousCommentsSlowError(private val singleEmitter: SingleEmitter<Int>) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        singleEmitter.tryOnError(error)
    }
}
