/*
 * Gemoji variant of the incoming text base that uses gemoji-specific ids for the text view,
 * clickable frame, bubble container and parent preview. The text view is looked up on each read,
 * while the others are resolved once at construction.
 */
package com.rensavik.android.chat.messages.types

import android.view.ViewGroup
import android.content.Context
import android.view.View
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message

/**
 * A [ChatIncomingTextMessage] subclass for gemoji messages. Most of the functionality is
 * similar to that for [ChatIncomingTextMessage], with some styling specific to gemoji messages.
 */
class ChatIncomingGemojiMessage
constructor(context: Context) : ChatIncomingTextMessage(context, R.layout.item_chat_gemoji_incoming) {
    public override val messageTextView: TextView?
        get() = findViewById(R.id.chatIncomingGemojiTextView)

    public override val chatMessageClickableView: View? = findViewById(R.id.chatIncomingGemojiTextFrame)

    override val chatMessageContainer: ViewGroup? = findViewById(R.id.chatIncomingMessageContainer)

    public override val parentMessageView: ParentMessageView? = findViewById(R.id.parentIncomingMessageView)

    override fun showParentMessage(message: Message<*>, displayName: String) {
        super.showParentMessage(message, displayName)
    }

    override fun hideParentMessage() {
        super.hideParentMessage()
        // With no parent preview the frame's background is removed, so a gemoji that is not a
        // reply has no bubble behind it.
        chatMessageClickableView?.background = null
    }
}
