package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message

class ChatIncomingLocationMessage
/**
 * Uses the incoming photo layout, so the click target and container come from photo ids.
 */
constructor(context: Context) : ChatIncomingMessageContainer(context, layout = R.layout.item_chat_photo_incoming) {
    /**
     * The main chat bubble layout for a photo message.
     */
    public override val chatMessageClickableView: View?
        get() = findViewById(R.id.chatIncomingPhotoMessageContainer)

    /**
     * Main chat bubble container for an incoming photo message.
     */
    public override val chatMessageContainer: ViewGroup? = chatIncomingMessageContainer

    /**
     * The holder for a view sharing a parent message.
     */
    public override val parentMessageView: ParentMessageView?
        get() = findViewById(R.id.parentIncomingMessageView)

    public override fun showParentMessage(message: Message<*>, displayName: String) {
        parentMessageView?.setMessage(message, displayName)
    }

    // Hiding also clears the bubble background; showing a parent leaves the background as it is.
    public override fun hideParentMessage() {
        parentMessageView?.setMessage(null, "")
        chatMessageClickableView?.background = null
    }
}
