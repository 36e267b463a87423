/*
 * Error callback that forwards any Throwable to the Single through tryOnError.
 */
package com.rensavik.android.activity.comments

import io.reactivex.SingleEmitter

internal class GetNextCommentsSlowError(private val singleEmitter: SingleEmitter<Int>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        singleEmitter.tryOnError(error)
    }
}
