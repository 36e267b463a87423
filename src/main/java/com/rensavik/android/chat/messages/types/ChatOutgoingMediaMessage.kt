/*
 * Shows outgoing media with an optional quoted parent. Showing a parent pads the content container
 * on all sides by the reply margin, while hiding it removes the padding, the parent and the
 * clickable area's background. Show and hide must stay paired so the padding matches whether a
 * reply is present.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message

@StabilityInferred(parameters = 0)
class ChatOutgoingMediaMessage(context: Context) :
    ChatOutgoingMessageContainer(context, layout = R.layout.item_chat_media_outgoing) {
    override val chatMessageContainer: View? = chatOutgoingMessageContainer
    /**
     * Private because only the parent-message methods adjust its padding.
     */
    private val contentContainerView: View? get() = findViewById(R.id.outgoingContentContainer)
    override val chatMessageClickableView: View? get() = findViewById(R.id.chatOutgoingMediaMessageContainer)
    override val parentMessageView: ParentMessageView? get() = findViewById(R.id.parentOutgoingMessageView)

    override fun showParentMessage(message: Message<*>, userId: String) { // Add extra padding on the content container view
        contentContainerView?.let {
            // The same dimension is applied to all four sides; if the container is missing, no
            // padding is set, but the parent is still shown.
            val additionalPadding = resources.getDimensionPixelSize(R.dimen.message_reply_margin_horizontal)
            it.setPadding(additionalPadding, additionalPadding, additionalPadding, additionalPadding)
        }
        parentMessageView?.setMessage(message, userId)
    }

    override fun hideParentMessage() {
        // Resets exactly the padding that showParentMessage adds, so whichever of the two methods
        // ran last decides the layout.
        contentContainerView?.setPadding(0, 0, 0, 0)
        parentMessageView?.setMessage(null, "")
        chatMessageClickableView?.background = null
    }
}
