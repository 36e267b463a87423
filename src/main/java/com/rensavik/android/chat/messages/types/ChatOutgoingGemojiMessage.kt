/*
 * Shows an outgoing gemoji as a text-message variant with its own frame and text view. When no
 * parent is shown, the frame keeps no bubble background.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message

@StabilityInferred(parameters = 0)
class ChatOutgoingGemojiMessage(context: Context) :
    ChatOutgoingTextMessage(context, R.layout.item_chat_gemoji_outgoing) {
    override val chatMessageClickableView: View? = findViewById(R.id.chatOutgoingGemojiTextFrame)
    /**
     * Overridden so that any shared text-message logic reaches the gemoji text view, not the plain
     * text one.
     */
    override val messageTextView: TextView? get() = findViewById(R.id.chatOutgoingGemojiTextView)
    override val chatMessageContainer: View? = chatOutgoingMessageContainer
    override val parentMessageView: ParentMessageView? = findViewById(R.id.parentOutgoingMessageView)

    /**
     * Delegates unchanged to the text-message behaviour.
     */
    override fun showParentMessage(message: Message<*>, userId: String) {
        super.showParentMessage(message, userId)
    }

    override fun hideParentMessage() {
        // The parent is cleared first, then the frame's background is removed.
        super.hideParentMessage()
        // No background for gemoji messages
        chatMessageClickableView?.background = null
    }
}
