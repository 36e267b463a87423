/*
 * Wraps an Android MediaPlayer with replaceable listeners and its own prepare and pause flags.
 * initMediaPlayer must run first, because pause and prepareMediaPlayer act on the nullable
 * mediaPlayer and do nothing without it. The wrapped player's callbacks forward to the listener
 * fields and keep isPrepared current. Buffering start and end pause and restart playback unless
 * the caller paused. reset releases the player and clears most state, after which initMediaPlayer
 * is needed again.
 */
package com.rensavik.android.commons.media

import android.media.MediaPlayer
import java.io.IOException

class HornetMediaPlayer(
    var eventListener: HornetMediaPlayerEventListener? = null,
    val hornetMediaDownloader: HornetMediaDownloader? = null
) {
    var mediaSource: MediaSource? = null
    /**
     * The wrapped player's callbacks read these fields when each event fires, so reassigning a
     * listener after initMediaPlayer still takes effect.
     */
    var completionListener: (() -> Unit) = { }
    var bufferingListener: ((Int) -> Unit) = { }
    var mediaPlayer: MediaPlayer? = null
    var isLoaded = false

    fun initMediaPlayer() {
        mediaPlayer = MediaPlayer().apply {
            setOnCompletionListener {
                completionListener.invoke()
            }
            setOnBufferingUpdateListener { _: MediaPlayer, i: Int ->
                bufferingListener.invoke(i)
            }
            setOnPreparedListener {
                // Set here for prepareAsync; the synchronous path in prepareMediaPlayer sets the
                // flag itself.
                isPrepared = true
                preparedListener.invoke()
            }
            setOnErrorListener { _, _, _ ->
                errorListener.invoke()
                // Returning true marks the error as handled, so MediaPlayer does not also fire the
                // completion listener.
                true
            }
            setOnInfoListener { _, what, _ ->
                when (what) {
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                        // Inside apply this resolves to MediaPlayer.pause, not the outer pause, so
                        // isPaused stays false and the buffering-end branch may restart playback.
                        pause()
                    }
                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                        // A pause requested by the caller wins, so playback is not resumed after
                        // buffering.
                        if (isPaused) {
                            return@setOnInfoListener false
                        }
                        if (isPrepared && !isPlaying) {
                            start()
                            eventListener?.playbackResumed()
                            return@setOnInfoListener true
                        }
                    }
                }
                false
            }
        }
    }

    var isPrepared = false
    var isPaused = false
    var preparedListener: () -> Unit = { }
    var errorListener: () -> Unit = { }

    fun pause() {
        mediaPlayer?.apply {
            // Marks a caller pause so that buffering end does not restart playback; the position
            // is reported even when the player was not playing.
            isPaused = true
            if (isPlaying) {
                pause()
            }

            eventListener?.playbackInterrupted(currentPosition)
        }
    }

    @Throws(IOException::class)
    fun prepareMediaPlayer(shouldLoadAsync: Boolean) {
        // Prepares at most once until reset() clears isPrepared. A prepared player does not play
        // until started, so a pause requested earlier needs no pause() call (invalid when prepared).
        if (!isPrepared) {
            when (shouldLoadAsync) {
                true -> this.mediaPlayer?.prepareAsync()
                else -> {
                    this.mediaPlayer?.prepare()
                    isPrepared = true
                }
            }
        }
    }

    interface HornetMediaPlayerEventListener {
        fun playbackVisible()
        fun playbackResumed()
        fun playbackInterrupted(position: Int)
        fun playbackReady(duration: Int) {}
        fun playbackCompleted() {}
    }

    interface MediaSource {
        val startPosition: Int
        val mediaSource: String
        val mediaId: Long
    }

    /**
     * eventListener and errorListener are kept, and the released player is dropped, so
     * initMediaPlayer must run before further use.
     */
    fun reset() {
        mediaPlayer?.release()
        mediaPlayer = null
        preparedListener = { }
        completionListener = { }
        bufferingListener = { }
        mediaSource = null
        isLoaded = false
        isPrepared = false
        isPaused = false
    }
}
