/*
 * Outgoing sticker bubble that hosts the sticker layout in the base container and passes replies
 * to the parent-message view. Unlike the photo bubble, it changes no padding. Hiding a reply
 * empties the parent view with an empty profile id and clears the sticker frame's background.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message

class ChatOutgoingStickerMessage(context: Context) :
    ChatOutgoingMessageContainer(context, layout = R.layout.item_chat_sticker_outgoing) {
    override val chatMessageClickableView: View?
        get() = findViewById(R.id.chatOutgoingStickerFrame)
    override val chatMessageContainer: View? = chatOutgoingMessageContainer

    override val parentMessageView get() = findViewById<ParentMessageView?>(R.id.parentOutgoingMessageView)

    override fun hideParentMessage() {
        parentMessageView?.setMessage(null, "")
        chatMessageClickableView?.background = null
    }

    override fun showParentMessage(message: Message<*>, myMyProfileId: String) {
        parentMessageView?.setMessage(message, myMyProfileId)
    }
}
