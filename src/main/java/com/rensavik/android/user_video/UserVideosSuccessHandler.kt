/*
 * Unwraps each item of a videos response to its video, keeping the order, and emits the list. An
 * empty response emits an empty list.
 */
package com.rensavik.android.user_video

import com.rensavik.android.models.net.video.UserVideo
import com.rensavik.android.models.net.video.UserVideosWrapper
import io.reactivex.SingleEmitter

class UserVideosSuccessHandler(private val emitter: SingleEmitter<List<UserVideo>>) : (UserVideosWrapper) -> Unit {

    override fun invoke(result: UserVideosWrapper) {
        val videos = result.videos.map { it.video }
        emitter.onSuccess(videos)
    }

}
