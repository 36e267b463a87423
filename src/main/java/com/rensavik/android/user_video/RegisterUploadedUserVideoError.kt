/*
 * Ends the Single with whatever error it is given, passed on unchanged.
 */
package com.rensavik.android.user_video

import io.reactivex.SingleEmitter

class RegisterUploadedUserVideoError(
    private val emitter: SingleEmitter<Long>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        emitter.onError(error)
    }

}
