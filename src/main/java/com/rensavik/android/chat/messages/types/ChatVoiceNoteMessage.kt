/*
 * Keeps a voice-note message model and its AudioPlayerView in step with the media player.
 * bindVoiceNote stores the message, registers this object as the view's listener and primes the
 * view's duration, position and progress bar. The player callbacks then write playback progress
 * back into voiceNote and redraw the view's play button, loader and tracking bar. Because
 * voiceNote.startPosition holds where playback stopped, a later bind resumes the bar there.
 * Completion resets it to zero.
 */
package com.rensavik.android.chat.messages.types

import androidx.core.view.isVisible

import com.rensavik.android.commons.media.HornetMediaPlayer
import com.rensavik.android.features.audio_player.AudioPlayerView
import com.rensavik.android.models.net.conversation.VoiceNoteMessage

import kotlin.math.floor

interface ChatVoiceNoteMessage : HornetMediaPlayer.HornetMediaPlayerEventListener, AudioPlayerView.AudioPlayerListener {
    var voiceNote: VoiceNoteMessage?
    val audioPlayerView: AudioPlayerView?
    fun bindVoiceNote(message: VoiceNoteMessage) {
        voiceNote = message
        audioPlayerView?.setAudioPlayerListener(this)
        // The label comes from message.data's duration, or 0 when data or its duration is null;
        // this is separate from message.duration used below.
        audioPlayerView?.setDisplayTime(message.data?.duration ?: 0L)

        // Position is only primed once a duration is known, for example after playbackReady has
        // stored one.
        if (message.duration > 0) {
            audioPlayerView?.run {
                val duration = message.duration
                val startPosition = message.startPosition
                playDuration = duration
                playPosition = startPosition
                if (duration > 0) {
                    // Progress is a fraction, so startPosition 3000 with duration 12000 gives
                    // 0.25.
                    trackingBar?.setProgress(startPosition.toFloat() / duration)
                }
            }
        }
    }

    override fun playbackVisible() {
        audioPlayerView
    }

    override fun playbackReady(readyDuration: Int) {
        // Storing the player's duration on the model lets a later bindVoiceNote prime the view
        // without waiting for the player again.
        voiceNote?.duration = readyDuration
        voiceNote?.let { note ->
            audioPlayerView?.run {
                val duration = note.duration
                val startPosition = note.startPosition
                playDuration = duration
                playPosition = startPosition
                if (duration > 0) {
                    trackingBar?.setProgress(startPosition.toFloat() / duration)
                }
            }
        }
    }

    override fun playbackCompleted() {
        voiceNote?.startPosition = 0
        audioPlayerView?.run {
            playState.apply {
                isActivated = false
            }
            playLoader.isVisible = false
            // The label is whole units of playDuration / 1000, floored, so 12500 shows 12.
            setDisplayTime(floor(playDuration / 1000.0).toLong())
            playPosition = 0
        }
    }

    override fun playbackInterrupted(playPosition: Int) {
        // Saving the stop point on the model lets a rebind place the bar where playback was
        // interrupted.
        voiceNote?.startPosition = playPosition
        audioPlayerView?.run {
            this.playPosition = playPosition

            // Pausing the bar's animation keeps it frozen at the interrupted position rather than
            // running on.
            trackingBar.activeAnimation?.pause()

            playState.apply {
                isActivated = false
                isVisible = true
            }

            playLoader.isVisible = false
        }
    }

    override fun playbackResumed() {
        audioPlayerView?.run {
            trackingBar.run {
                setUpdateListener { time ->
                    updatePosition(time)
                }
                // The bar animates from the stored playPosition across playDuration, and its ticks
                // are passed to updatePosition.
                play(duration = playDuration, position = playPosition)
            }
            playState.run {
                isActivated = true
                isVisible = true
            }
            playLoader.isVisible = false
        }
    }
}
