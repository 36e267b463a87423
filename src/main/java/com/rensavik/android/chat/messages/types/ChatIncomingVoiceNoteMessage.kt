/*
 * Renders an incoming voice note as a chat row with an embedded audio player, an optional quoted
 * parent message and a tappable frame. The player is recoloured whenever the buzz state changes,
 * after the container has applied its own buzz handling. Play and pause taps are reported upward
 * through the shared action callback, with this view as the source.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.features.audio_player.AudioPlayerView
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.VoiceNoteMessage

@StabilityInferred(parameters = 0)
open class ChatIncomingVoiceNoteMessage(
    context: Context,
    layout: Int = R.layout.item_chat_voice_note_incoming
) : ChatIncomingMessageContainer(context, layout = layout), ChatVoiceNoteMessage {
    /**
     * Holds the voice note currently bound to this row, and is null until one is assigned.
     */
    override var voiceNote: VoiceNoteMessage? = null

    /**
     * Calls super first so the container's buzz styling is applied before the player colours are
     * changed; if no player view is found, only the super call has an effect.
     */
    override fun setBuzz(isBuzz: Boolean) {
        super.setBuzz(isBuzz)

        if (isBuzz) {
            audioPlayerView?.apply {
                displayColour = resources.getColor(R.color.white_text, null)
                barColour = resources.getColor(R.color.white_text, null)
                progressColour = resources.getColor(R.color.black, null)
            }
        } else {
            audioPlayerView?.apply {
                displayColour = resources.getColor(R.color.md_grey_600, null)
                barColour = resources.getColor(R.color.md_grey_placeholder, null)
                progressColour = resources.getColor(R.color.hornet_gui_orange, null)
            }
        }
    }

    /**
     * Resolved once when the object is constructed, unlike the audio player and text view below,
     * which are looked up again on every access.
     */
    override val chatMessageClickableView: View? = findViewById(R.id.chatIncomingTextFrame)
    override val chatMessageContainer: View? = chatIncomingMessageContainer
    override val parentMessageView: ParentMessageView? = findViewById(R.id.parentIncomingMessageView)
    override val audioPlayerView: AudioPlayerView?
        get() = findViewById(R.id.audioPlayer)
    open val messageTextView: TextView?
        get() = findViewById(R.id.chatIncomingTextView)

    /**
     * The second argument is forwarded unchanged as the text shown for the quoted parent.
     */
    final override fun showParentMessage(message: Message<*>, text: String) {
        parentMessageView?.setMessage(message, text)
    }

    final override fun hideParentMessage() {
        // Passing null with an empty string is how the parent view is cleared.
        parentMessageView?.setMessage(null, "")
    }

    final override fun playbackVisible() {
        audioPlayerView
    }

    // Action 1 = play
    final override fun onPlayPressed() {
        // The listener defaults to a no-op in the base class, so this does nothing until a
        // listener is assigned.
        onActionListener(1, this)
    }

    // Action 2 = pause
    final override fun onPausePressed() {
        onActionListener(2, this)
    }
}
