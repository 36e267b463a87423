/*
 * Incoming photo message that inflates its layout into the shared incoming wrapper and shows or
 * hides a reply preview. Showing the preview pads the content container by the reply margin on all
 * sides. Hiding it removes the padding, clears the preview and drops the clickable view's
 * background.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message

class ChatIncomingPhotoMessage(context: Context) : ChatIncomingMessageContainer(context, null, 0, R.layout.item_chat_photo_incoming) {
    override val parentMessageView: ParentMessageView? get() = findViewById(R.id.parentIncomingMessageView)
    private val contentContainerView: View? get() = findViewById(R.id.incomingContentContainer)
    override val chatMessageClickableView: View? get() = findViewById(R.id.chatIncomingPhotoMessageContainer)
    override val chatMessageContainer: ViewGroup? get() = chatIncomingMessageContainer
    val expiringPhotoIncomingContainer: ViewGroup? get() = findViewById(R.id.expiringPhotoIncomingContainer)
    /**
     * Looks up the same view as contentContainerView, but typed as a ViewGroup for callers outside
     * this class.
     */
    val incomingContentContainer: ViewGroup? get() = findViewById(R.id.incomingContentContainer)

    override fun hideParentMessage() {
        contentContainerView?.setPadding(0, 0, 0, 0)
        // A null message with empty text clears the preview view.
        parentMessageView?.setMessage(null, "")
        chatMessageClickableView?.background = null
    }

    override fun showParentMessage(message: Message<*>, messageText: String) {
        contentContainerView?.run {
            val margin = resources.getDimensionPixelSize(R.dimen.message_reply_margin_horizontal)
            setPadding(margin, margin, margin, margin)
        }
        parentMessageView?.setMessage(message, messageText)
    }
}
