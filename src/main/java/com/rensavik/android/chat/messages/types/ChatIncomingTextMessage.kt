/*
 * Incoming text message, left open so other message types can reuse it by passing a different
 * layout to the constructor. Reply previews go to the parent message view. On top of the base
 * indicator toggle, setBuzz restyles the text view: white bold text and links when buzzed, and
 * dark grey text, orange links and normal weight otherwise.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message

open class ChatIncomingTextMessage(context: Context, @LayoutRes layout: Int = R.layout.item_chat_text_incoming) : ChatIncomingMessageContainer(context, null, 0, layout) {
    override val chatMessageClickableView: View? get() = findViewById(R.id.chatIncomingTextFrame)
    override val parentMessageView: ParentMessageView? get() = findViewById(R.id.parentIncomingMessageView)
    override val chatMessageContainer: ViewGroup? get() = chatIncomingMessageContainer
    /**
     * Open so that subclasses whose layouts hold the text elsewhere can point to a different view.
     * It returns null when the layout lacks this id, and then the restyling in setBuzz does
     * nothing.
     */
    open val messageTextView: TextView? get() = findViewById(R.id.chatIncomingTextView)

    override fun hideParentMessage() {
        parentMessageView?.setMessage(null, "")
    }

    override fun setBuzz(isBuzz: Boolean) {
        super.setBuzz(isBuzz)

        if(isBuzz) {
            messageTextView?.run {
                setTextColor(resources.getColor(R.color.white_text, null))
                setLinkTextColor(resources.getColor(R.color.white_text, null))

                val currentTypeFace = messageTextView?.typeface
                // Typeface.create keeps the current font family and changes only the style.
                typeface = Typeface.create(currentTypeFace, Typeface.BOLD)
            }
        } else {
            messageTextView?.run {
                setTextColor(resources.getColor(R.color.hornet_dark_grey, null))
                setLinkTextColor(resources.getColor(R.color.flat_orange_02, null))

                val currentTypeFace = messageTextView?.typeface
                typeface = Typeface.create(currentTypeFace, Typeface.NORMAL)
            }

        }
    }

    override fun showParentMessage(message: Message<*>, messageText: String) {
        parentMessageView?.setMessage(message, messageText)
    }
}
