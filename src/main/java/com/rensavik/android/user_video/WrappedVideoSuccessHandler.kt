/*
 * Wraps one fetched video in a new feed entry that carries the video's profile, and emits that
 * entry.
 */
package com.rensavik.android.user_video

import com.rensavik.android.models.net.video.UserVideo
import com.rensavik.android.models.net.video.UserVideoFeedEntry
import io.reactivex.SingleEmitter

class WrappedVideoSuccessHandler(private val emitter: SingleEmitter<UserVideoFeedEntry>) : (UserVideo) -> Unit {

    override fun invoke(result: UserVideo) {
        // The entry gets the fixed id -100, not an id from the server, so every entry built here
        // shares that id.
        val userVideoFeedEntry = UserVideoFeedEntry(-100)
        userVideoFeedEntry.profile = result.profile
        userVideoFeedEntry.addSingleVideo(result)
        emitter.onSuccess(userVideoFeedEntry)
    }

}
