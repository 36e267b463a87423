/*
 * Success callback that completes the Single with a non-null count.
 */
package com.rensavik.android.activity.comments

import io.reactivex.SingleEmitter

internal class GetNextCommentsSlowSuccess(private val singleEmitter: SingleEmitter<Int>) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        // A null count becomes a NullPointerException error instead of a success.
        if (integer != null) singleEmitter.onSuccess(integer) else singleEmitter.tryOnError(NullPointerException("null comment count"))
    }
}
