/*
 * Wraps one deferred call to the fragment's delayPrepare as a Runnable, carrying the video, its
 * index, the player and the preload flag fixed at construction.
 */
package com.rensavik.android.user_video.consume

import com.rensavik.android.models.net.video.UserVideo

internal class DelayPrepareRunnable(private val fragment: UserVideoEntryFragment,
                                    private val video: UserVideo,
                                    private val videoIndex: Int,
                                    private val mediaPlayer: UserVideoMediaPlayer,
                                    private val preload: Boolean): Runnable {
    override fun run() {
        fragment.delayPrepare(video, videoIndex, mediaPlayer, preload)
    }
}
