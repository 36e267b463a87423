/*
 * Completes the Single with only the wrapped video's id and discards the rest of the wrapper.
 */
package com.rensavik.android.user_video

import com.rensavik.android.models.net.video.UserVideoWrapper
import io.reactivex.SingleEmitter

class RegisterUploadedUserVideoSuccess(
    private val emitter: SingleEmitter<Long>
) : (UserVideoWrapper) -> Unit {

    override fun invoke(wrapper: UserVideoWrapper) {
        emitter.onSuccess(wrapper.video.id)
    }

}
