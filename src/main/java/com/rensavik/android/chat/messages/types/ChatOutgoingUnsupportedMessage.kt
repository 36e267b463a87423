/*
 * Fallback bubble for unsupported messages that uses the plain text layout and text frame but
 * reports no container.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import com.rensavik.android.R

class ChatOutgoingUnsupportedMessage(context: Context) :
    ChatOutgoingTextMessage(context, R.layout.item_chat_text_outgoing) {
    override val chatMessageClickableView: View?
        get() = findViewById(R.id.chatOutgoingTextFrame)
    override val chatMessageContainer: View?
        get() = null
}
