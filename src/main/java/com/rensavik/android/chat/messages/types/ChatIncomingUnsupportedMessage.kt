/*
 * Shows an unsupported incoming message with the standard text layout and text handling. Unlike
 * the plain text view, it reports no message container.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.rensavik.android.R

class ChatIncomingUnsupportedMessage(context: Context) : ChatIncomingTextMessage(context, R.layout.item_chat_text_incoming) {
    override val chatMessageClickableView: View? get() = findViewById(R.id.chatIncomingTextFrame)
    override val chatMessageContainer: ViewGroup? get() = null
}
