/*
 * Reuses the incoming text base with its own layout and returns null for both the clickable view
 * and the bubble container.
 */
package com.rensavik.android.chat.messages.types

import android.view.ViewGroup
import android.content.Context
import android.view.View
import com.rensavik.android.R

/**
 * [ChatMessageView] for date dividers.
 */
class ChatDateDividerView
constructor(context: Context) : ChatIncomingTextMessage(context, R.layout.item_chat_date_divider) {
    public override val chatMessageClickableView: View? = null

    public override val chatMessageContainer: ViewGroup? = null
}
