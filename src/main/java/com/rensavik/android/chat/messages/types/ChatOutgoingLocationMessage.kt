/*
 * Shows an outgoing location by reusing the outgoing photo layout and its photo container as the
 * clickable area. When the quoted parent is cleared, that area also loses its background.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message

@StabilityInferred(parameters = 0)
class ChatOutgoingLocationMessage(context: Context) :
    ChatOutgoingMessageContainer(context, layout = R.layout.item_chat_photo_outgoing) {
    override val chatMessageContainer: View? = chatOutgoingMessageContainer
    override val chatMessageClickableView: View? get() = findViewById(R.id.chatOutgoingPhotoMessageContainer)
    /**
     * Looked up on every access, unlike the container, which is fixed at construction.
     */
    override val parentMessageView: ParentMessageView? get() = findViewById(R.id.parentOutgoingMessageView)

    override fun showParentMessage(message: Message<*>, userId: String) {
        parentMessageView?.setMessage(message, userId)
    }

    override fun hideParentMessage() {
        parentMessageView?.setMessage(null, "")
        // Runs after clearing the parent, so a row without a reply shows no bubble background.
        chatMessageClickableView?.background = null
    }
}
