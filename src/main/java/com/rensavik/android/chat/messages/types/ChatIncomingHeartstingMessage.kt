package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.rensavik.android.R

/**
 * The container is the base class's chatIncomingMessageContainer, read once at construction and
 * typed as ViewGroup.
 */
class ChatIncomingHeartstingMessage
constructor(context: Context) : ChatIncomingMessageContainer(context, layout = R.layout.item_chat_heartsting_incoming) {
    /**
     * Chat bubble for an incoming heartsting message.
     */
    public override val chatMessageClickableView: View?
        get() = findViewById(R.id.chatIncomingHeartstingView)

    /**
     * Main chat bubble container for an incoming heartsting message.
     */
    public override val chatMessageContainer: ViewGroup? = chatIncomingMessageContainer
}
