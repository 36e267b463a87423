/*
 * Shows a deleted incoming message with its own layout. Only the deleted frame is clickable and
 * there is no bubble container. Parent-message calls are ignored, so a reply preview never
 * appears.
 */
package com.rensavik.android.chat.messages.types

import android.view.ViewGroup
import android.content.Context
import android.view.View
import com.rensavik.android.R
import com.rensavik.android.models.net.conversation.Message

class ChatIncomingDeletedMessage
constructor(context: Context) : ChatIncomingTextMessage(context, R.layout.item_chat_deleted_incoming) {
    public override val chatMessageClickableView: View? = findViewById(R.id.chatIncomingDeletedFrame)

    public override val chatMessageContainer: ViewGroup? = null

    public override fun showParentMessage(message: Message<*>, displayName: String) {
        // Not supported
    }

    public override fun hideParentMessage() {
        // Not supported
    }
}
