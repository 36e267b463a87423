/*
 * Outgoing voice-note bubble that holds the voice note it shows and forwards its audio player's
 * play and pause presses to the shared action listener. Replies follow the text bubble's pattern.
 * These hooks are final, so subclasses can change only the layout and the view lookups.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.features.audio_player.AudioPlayerView
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.VoiceNoteMessage

open class ChatOutgoingVoiceNoteMessage(context: Context, layout: Int = R.layout.item_chat_voice_note_outgoing) :
    ChatOutgoingMessageContainer(context, layout = layout), ChatVoiceNoteMessage {
    override val chatMessageClickableView: View?
        get() = findViewById(R.id.chatOutgoingTextFrame)

    override val chatMessageContainer: View? = chatOutgoingMessageContainer

    override var voiceNote: VoiceNoteMessage? = null

    open val audioPlayer: AudioPlayerView? get() = findViewById(R.id.audioPlayer)
    /**
     * Captured once during construction from audioPlayer, so an override of audioPlayer in a
     * subclass is read at that moment.
     */
    override val audioPlayerView: AudioPlayerView? = audioPlayer
    open val messageTextView: TextView? get() = findViewById(R.id.chatOutgoingTextView)

    override val parentMessageView: ParentMessageView? get() = findViewById(R.id.parentOutgoingMessageView)

    final override fun hideParentMessage() {
        parentMessageView?.setMessage(null, "")
    }

    final override fun showParentMessage(message: Message<*>, myMyProfileId: String) {
        parentMessageView?.setMessage(message, myMyProfileId)
    }

    final override fun playbackVisible() {
        audioPlayerView
    }

    final override fun onPlayPressed() {
        // Code 1 is sent for play and 2 for pause; the listener receives this bubble and can reach
        // its voiceNote through it.
        onActionListener(1, this)
    }

    final override fun onPausePressed() {
        onActionListener(2, this)
    }
}
