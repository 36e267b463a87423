/*
 * Adapts a SingleEmitter into a plain success callback that unwraps UserVideoWrapper and emits
 * only its video.
 */
package com.rensavik.android.user_video

import com.rensavik.android.models.net.video.UserVideo
import com.rensavik.android.models.net.video.UserVideoWrapper
import io.reactivex.SingleEmitter

internal class SingleUserVideoSuccessCallback(private val emitter: SingleEmitter<UserVideo>) : (UserVideoWrapper) -> Unit {
    override fun invoke(it: UserVideoWrapper) {
        emitter.onSuccess(it.video)
    }
}
