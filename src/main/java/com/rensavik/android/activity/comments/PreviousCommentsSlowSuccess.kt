/*
 * Hands a count to the wrapped SingleEmitter as its success value.
 */
package com.rensavik.android.activity.comments

import io.reactivex.SingleEmitter

class PreviousCommentsSlowSuccess(private val singleEmitter: SingleEmitter<Int>) : Function1<Int, Unit> {
    override fun invoke(count: Int) {
        singleEmitter.onSuccess(count)
    }
}
