/*
 * Passes any error to a Single emitter of any element type, failing that Single.
 */
package com.rensavik.android.user_video

import io.reactivex.SingleEmitter

class UserVideosErrorHandler(private val emitter: SingleEmitter<*>) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        emitter.onError(error)
    }
}
