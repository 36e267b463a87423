/*
 * Incoming call-to-action item with its own layout; the whole view takes clicks and there is no
 * bubble container.
 */
package com.rensavik.android.chat.messages.types

import android.view.ViewGroup
import android.content.Context
import android.view.View
import com.rensavik.android.R

class ChatCtaMessageView
constructor(context: Context) : ChatIncomingTextMessage(context, R.layout.item_chat_extra_cta) {
    public override val chatMessageClickableView: View? = this

    public override val chatMessageContainer: ViewGroup? = null
}
