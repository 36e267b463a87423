/*
 * Hooks feed analytics onto a YouTube player: once playback of a shared video starts, it logs a
 * tap-on-video-play event tagged with the activity and its author's profile ids. Player errors go
 * to the caller's callback. All other player state changes are ignored. A null player means no
 * listener is attached.
 */
package com.rensavik.android.adapter.feed

import com.google.android.youtube.player.YouTubePlayer
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.FeedEventLogger
import com.rensavik.android.analytics.activityId
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.profileId
import com.rensavik.android.models.net.response.Activities

object VideoShareItemEventLogger {

    fun configureTapOnVideoPlay(activity: Activities.Activity?, youtubePlayer: YouTubePlayer?, onError: () -> Unit) {
        youtubePlayer?.setPlayerStateChangeListener(object : YouTubePlayer.PlayerStateChangeListener {
            override fun onLoading() {}

            override fun onLoaded(videoId: String?) {}

            override fun onAdStarted() {}

            override fun onVideoStarted() {
                // The activity and its profile may be null, in which case the ids passed on are
                // null.
                Analytics.log(EventIn.Feed.TapOnVideoPlay(*FeedEventLogger.buildAnalytics(activity,
                    being(activityId, activity?.id),
                    being(profileId, activity?.profile?.id))))
            }

            override fun onVideoEnded() {}

            override fun onError(errorReason: YouTubePlayer.ErrorReason?) {
                onError()
            }
        })
    }
}
