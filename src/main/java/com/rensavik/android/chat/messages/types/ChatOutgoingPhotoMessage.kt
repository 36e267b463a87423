/*
 * Outgoing photo bubble built on the outgoing container with the photo layout. Showing a reply
 * pads the content container by the reply margin on every side and fills the parent-message view.
 * Hiding the reply clears the padding, empties the parent view and removes the clickable frame's
 * background. The view accessors look up their ids on each read, so they return null when the
 * layout lacks those ids.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message

class ChatOutgoingPhotoMessage(context: Context) :
    ChatOutgoingMessageContainer(context, layout = R.layout.item_chat_photo_outgoing) {
    override val chatMessageClickableView: View?
        get() = findViewById(R.id.chatOutgoingPhotoMessageContainer)
    /**
     * Assigned once at construction from the base container, which the base init has already set.
     */
    override val chatMessageContainer: View? = chatOutgoingMessageContainer

    override val parentMessageView get() = findViewById<ParentMessageView?>(R.id.parentOutgoingMessageView)

    private val contentContainerView: View?
        get() = findViewById(R.id.outgoingContentContainer)

    override fun hideParentMessage() {
        contentContainerView?.setPadding(0, 0, 0, 0)
        parentMessageView?.setMessage(null, "")
        // Only the hide path touches the background; showParentMessage leaves it as it is.
        chatMessageClickableView?.background = null
    }

    override fun showParentMessage(message: Message<*>, myMyProfileId: String) {
        contentContainerView?.run {
            val padding = resources.getDimensionPixelSize(R.dimen.message_reply_margin_horizontal)
            setPadding(padding, padding, padding, padding)
        }
        parentMessageView?.setMessage(message, myMyProfileId)
    }

    val expiringPhotoOutgoingContainer: ViewGroup? get() = findViewById(R.id.expiringPhotoOutgoingContainer)
    val outgoingContentContainer: ViewGroup? get() = findViewById(R.id.outgoingContentContainer)
}
