/*
 * Passes any failure unchanged to the Completable emitter, so the Completable ends in error.
 */
package com.rensavik.android.user_video

import io.reactivex.CompletableEmitter

class ReportUserVideoError(
    private val emitter: CompletableEmitter
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        emitter.onError(error)
    }

}
