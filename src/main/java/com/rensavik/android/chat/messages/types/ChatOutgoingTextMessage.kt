/*
 * Outgoing text bubble, left open so other bubbles can reuse its buzz and reply behavior with a
 * different layout. Replies go to the parent-message view, and buzz both toggles the base marker
 * and sets the text to bold or normal weight.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message

/**
 * The default layout lets subclasses pass their own while keeping the id lookups for the text and
 * parent views.
 */
open class ChatOutgoingTextMessage(context: Context, layout: Int = R.layout.item_chat_text_outgoing) :
    ChatOutgoingMessageContainer(context, layout = layout) {
    override val chatMessageClickableView: View?
        get() = findViewById(R.id.chatOutgoingTextFrame)

    override val chatMessageContainer: View? = chatOutgoingMessageContainer
    open val messageTextView: TextView? get() = findViewById(R.id.chatOutgoingTextView)

    override val parentMessageView: ParentMessageView? get() = findViewById(R.id.parentOutgoingMessageView)

    override fun hideParentMessage() {
        parentMessageView?.setMessage(null, "")
    }

    override fun setBuzz(isBuzz: Boolean) {
        super.setBuzz(isBuzz)
        if (isBuzz) {
            // Typeface.create derives a styled variant of the current typeface, so the family
            // stays and only the weight changes; if the text view is missing, nothing happens.
            messageTextView?.setTypeface(Typeface.create(messageTextView?.typeface, Typeface.BOLD))
        } else {
            messageTextView?.setTypeface(Typeface.create(messageTextView?.typeface, Typeface.NORMAL))
        }
    }

    override fun showParentMessage(message: Message<*>, myMyProfileId: String) {
        parentMessageView?.setMessage(message, myMyProfileId)
    }
}
