/*
 * Adapts a SingleEmitter into a plain error callback that forwards each Throwable unchanged.
 */
package com.rensavik.android.user_video

import com.rensavik.android.models.net.video.UserVideo
import io.reactivex.SingleEmitter

internal class SingleUserVideoErrorCallback(private val emitter: SingleEmitter<UserVideo>) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        emitter.onError(throwable)
    }
}
