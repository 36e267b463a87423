/*
 * Incoming forwarded-profile message that reuses the text message's reply and buzz handling, with
 * its own layout, its own click target and no message container.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.rensavik.android.R

class ChatIncomingProfileForwardMessage(context: Context) : ChatIncomingTextMessage(context, R.layout.item_chat_profile_forward_incoming) {
    override val chatMessageContainer: ViewGroup? get() = null
    override val chatMessageClickableView: View? get() = findViewById(R.id.chatIncomingProfileForwardLayout)
}
