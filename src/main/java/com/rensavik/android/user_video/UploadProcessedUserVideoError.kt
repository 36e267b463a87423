/*
 * Ends the String Single with whatever error it is given, unchanged.
 */
package com.rensavik.android.user_video

import io.reactivex.SingleEmitter

class UploadProcessedUserVideoError(
    private val emitter: SingleEmitter<String>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        emitter.onError(error)
    }

}
