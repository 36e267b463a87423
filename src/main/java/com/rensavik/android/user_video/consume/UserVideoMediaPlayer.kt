/*
 * Wraps one Android MediaPlayer to load a UserVideo, prepare it and play it onto a TextureView,
 * while tracking load and pause state. buffer makes a new player for a different video, or reuses
 * the current one when the id matches, and can start an asynchronous prepare. playMedia then
 * attaches the view's surface and starts playback. The prepared, buffering and error callbacks run
 * at most once per setting and are then reset to no-ops. Completion, or a call to completed(),
 * releases the player and clears its state, so the next buffer call starts over. Info events from
 * the player are passed to the optional event listener.
 */
package com.rensavik.android.user_video.consume

import android.media.MediaPlayer
import android.util.Log
import android.view.Surface
import android.view.TextureView
import com.rensavik.android.models.net.video.UserVideo

class UserVideoMediaPlayer(private val eventListener: UserVideoMediaPlayerEventListener? = null) {

    var mediaPlayer: MediaPlayer? = null
    private var isPrepared: Boolean = false
    private var isLoading: Boolean = false
    private var isLoaded: Boolean = false
    private var userVideo: UserVideo? = null
    private var completionListener: (() -> Unit) = {}
    private var bufferingListener: ((percent: Int) -> Unit) = {}
    private var preparedListener: (() -> Unit) = {}
    private var errorListener: (() -> Unit) = {}
    var isPaused = false

    val duration: Int
        get() = mediaPlayer?.duration ?: 0

    private fun initMediaPlayer() {
        // The old player is released before it is replaced, so its native resources are freed, and
        // isPrepared resets because the new player has no data source yet.
        mediaPlayer?.release()
        isPrepared = false
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setOnCompletionListener {
            completionListener()
            reset()
        }
        mediaPlayer?.setOnBufferingUpdateListener { _: MediaPlayer?, i: Int ->
            Log.d("VIDEOPLEASE", "BUFFER ${userVideo?.id}: $i")
            if (i == 100) {
                isLoading = false
                isLoaded = true
            }
            bufferingListener(i)
            // The buffering callback runs only on the first update after it is set, then is
            // replaced by a no-op.
            bufferingListener = {}
        }
        mediaPlayer?.setOnPreparedListener {
            Log.d("VIDEOPLEASE", "PREPARED ")
            isLoading = false
            isLoaded = true
            preparedListener()
            preparedListener = {}
        }
        mediaPlayer?.setOnErrorListener { mediaPlayer: MediaPlayer?, what: Int, extra: Int ->
            errorListener()
            errorListener = {}
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
        mediaPlayer?.setOnInfoListener { _: MediaPlayer?, what: Int, _: Int ->
            Log.d("VIDEOPLEASE", "INFO ")
            when (what) {
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    eventListener?.playbackVisible()
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    eventListener?.playbackInterrupted()
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    eventListener?.playbackResumed()
                }
            }
            true
        }
    }

    fun setNextMediaPlayer(nextMediaPlayer: UserVideoMediaPlayer?) {
        mediaPlayer?.setNextMediaPlayer(nextMediaPlayer?.mediaPlayer)
    }

    fun buffer(
        userVideo: UserVideo,
        autoPlay: Boolean,
        preparedListener: () -> Unit = {}
    ): Boolean {
        Log.d("VIDEOPLEASE", "BUFFER STARTED ${userVideo.id}")
        // For the same id, no new player is made. For example, a second call after onPrepared has
        // fired returns true.
        return if (userVideo.id == this.userVideo?.id) {
            if (autoPlay) prepareMediaPlayer()
            isLoaded
        } else {
            initMediaPlayer()
            setPreparedListener(preparedListener)
            // The data source must be set before prepareMediaPlayer, because preparing needs a
            // source.
            mediaPlayer?.setDataSource(userVideo.video)
            if (autoPlay) prepareMediaPlayer()
            this.userVideo = userVideo
            isLoading = true
            false
        }
    }

    private fun prepareMediaPlayer(async: Boolean = true) {
        // This guard stops a second prepare on the same player, which MediaPlayer rejects with
        // IllegalStateException.
        if (isPrepared) return
        if (async) mediaPlayer?.prepareAsync()
        else mediaPlayer?.prepare()
        // The flag is set as soon as an asynchronous prepare starts, not when it finishes.
        isPrepared = true
        if (isPaused) mediaPlayer?.pause()
    }

    fun completed() {
        reset()
    }

    /**
     * Releases and drops the player, then clears the prepared, completion and buffering listeners,
     * the video and every flag, so a later buffer of the same id creates a new player.
     */
    private fun reset() {
        mediaPlayer?.release()
        mediaPlayer = null
        preparedListener = {}
        completionListener = {}
        bufferingListener = {}
        userVideo = null
        isLoading = false
        isLoaded = false
        isPrepared = false
        isPaused = false
    }

    fun playMedia(
        surface: TextureView,
        completionListener: (() -> Unit) = {},
        errorListener: (() -> Unit) = {}
    ) {
        setCompletionListener(completionListener)
        setErrorListener(errorListener)
        mediaPlayer?.setSurface(Surface(surface.surfaceTexture))
        mediaPlayer?.start()
        // Keeps any pause that was requested before playMedia was called.
        if (isPaused && mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    fun pause() {
        // With no player, pause does nothing and isPaused stays unchanged.
        val player = mediaPlayer ?: return
        isPaused = true
        if (player.isPlaying) player.pause()
    }

    fun resume() {
        isPaused = false
        // Only a player that is not playing is started. With no player, only the flag is cleared.
        if (mediaPlayer?.isPlaying == false) mediaPlayer?.start()
    }

    private fun setCompletionListener(listener: (() -> Unit)) {
        completionListener = listener
    }

    private fun setPreparedListener(listener: (() -> Unit)) {
        preparedListener = listener
    }

    private fun setErrorListener(listener: (() -> Unit)) {
        errorListener = listener
    }

    private fun setBufferingListener(listener: ((percent: Int) -> Unit)) {
        bufferingListener = listener
    }

    interface UserVideoMediaPlayerEventListener {
        fun playbackVisible()

        fun playbackInterrupted()

        fun playbackResumed()
    }
}
