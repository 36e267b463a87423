/*
 * Profile-forward bubble that reuses the text bubble's behavior with its own layout and reports no
 * container.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import com.rensavik.android.R

class ChatOutgoingProfileForwardMessage(context: Context) :
    ChatOutgoingTextMessage(context, layout = R.layout.item_chat_profile_forward_outgoing) {
    override val chatMessageClickableView: View?
        get() = findViewById(R.id.chatOutgoingProfileForwardLayout)
    override val chatMessageContainer: View?
        get() = null
}
