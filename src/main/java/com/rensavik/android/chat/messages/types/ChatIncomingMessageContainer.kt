/*
 * Base for incoming chat message views. It sets full-width, wrap-content layout parameters,
 * inflates the shared incoming wrapper, and then inflates the subclass's layout into that wrapper.
 * Subclasses override the parent-message and buzz hooks; the defaults here do nothing or only
 * toggle the buzz indicator.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.rensavik.android.R
import com.rensavik.android.chat.messages.ParentMessageView
import com.rensavik.android.models.net.conversation.Message

abstract class ChatIncomingMessageContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val layout: Int?,
) : ChatMessageView(context, attrs, defStyleAttr) {
    val chatIncomingMessageContainer: ViewGroup
    override val parentMessageView: ParentMessageView? get() = null

    override fun hideParentMessage() {
        // Do nothing by default.
    }

    override fun setBuzz(isBuzz: Boolean) {
        findViewById<View>(R.id.messageBuzzDisplay)?.visibility = if (isBuzz) View.VISIBLE else View.GONE
    }

    override fun showParentMessage(message: Message<*>, text: String) {
        // Do nothing by default.
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // View.inflate attaches the wrapper to this view and returns this view, so the lookup
        // searches the new wrapper. The subclass layout is inflated afterwards so that it has this
        // wrapper as its parent.
        chatIncomingMessageContainer = inflate(context, R.layout.item_chat_incoming_container, this)
            .findViewById<View>(R.id.chatIncomingMessageContainer) as ViewGroup

        layout?.run { inflate(context, this, chatIncomingMessageContainer) }
    }
}
