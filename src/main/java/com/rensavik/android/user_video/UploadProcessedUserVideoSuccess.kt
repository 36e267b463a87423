/*
 * Ends the String Single successfully with the file name it receives, unchanged.
 */
package com.rensavik.android.user_video

import io.reactivex.SingleEmitter

class UploadProcessedUserVideoSuccess(
    private val emitter: SingleEmitter<String>
) : (String) -> Unit {

    override fun invoke(fileName: String) {
        emitter.onSuccess(fileName)
    }

}
