/*
 * Incoming sticker message with reply preview support. Unlike the photo and media views, it
 * changes no padding. Showing a reply only fills the parent view, while hiding it clears that view
 * with a null message and empty text and removes the sticker frame's background.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message

class ChatIncomingStickerMessage(context: Context) : ChatIncomingMessageContainer(context, null, 0, R.layout.item_chat_sticker_incoming) {
    override val parentMessageView: ParentMessageView? get() = findViewById(R.id.parentIncomingMessageView)
    override val chatMessageClickableView: View? get() = findViewById(R.id.chatIncomingStickerFrame)
    override val chatMessageContainer: ViewGroup? get() = chatIncomingMessageContainer

    override fun hideParentMessage() {
        parentMessageView?.setMessage(null, "")
        chatMessageClickableView?.background = null
    }

    override fun showParentMessage(message: Message<*>, messageText: String) {
        parentMessageView?.setMessage(message, messageText)
    }
}
