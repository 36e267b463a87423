/*
 * Renders an outgoing award as a chat row with an award image and a caption. It shows or clears a
 * quoted parent message through the parent view and can be extended by subclasses with another
 * layout.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.views.BezelImageView

@StabilityInferred(parameters = 0)
open class ChatOutgoingAwardMessage(
    context: Context, layout: Int = R.layout.item_chat_award_outgoing
) : ChatOutgoingMessageContainer(context, layout = layout) {
    /**
     * Looked up once during construction, so it reflects the layout as inflated at that time.
     */
    override val chatMessageClickableView: View? = findViewById(R.id.chatOutgoingTextFrame)
    override val chatMessageContainer: View? = chatOutgoingMessageContainer
    override val parentMessageView: ParentMessageView? = findViewById(R.id.parentOutgoingMessageView)
    /**
     * These open getters look up the view on each access, so subclasses can point them at
     * different IDs.
     */
    open val messageAwardView: BezelImageView?
        get() = findViewById(R.id.chatOutgoingAwardView)
    open val messageTextView: TextView?
        get() = findViewById(R.id.chatOutgoingTextView)

    /**
     * The user ID is passed through as the parent view's second argument.
     */
    final override fun showParentMessage(message: Message<*>, userId: String) {
        parentMessageView?.setMessage(message, userId)
    }

    final override fun hideParentMessage() {
        // A null message with an empty string clears the quoted parent.
        parentMessageView?.setMessage(null, "")
    }
}
