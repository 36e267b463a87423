/*
 * Shows an outgoing deleted message, reusing the text-message class with its own layout. It never
 * shows a quoted parent.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.R
import com.rensavik.android.models.net.conversation.Message

@StabilityInferred(parameters = 0)
class ChatOutgoingDeletedMessage(context: Context) :
    ChatOutgoingTextMessage(context, R.layout.item_chat_deleted_outgoing) {
    /**
     * Only the deleted frame is clickable, and the container getter returns null.
     */
    override val chatMessageClickableView: View? = findViewById(R.id.chatOutgoingDeletedFrame)
    override val chatMessageContainer: View?
        get() = null

    override fun showParentMessage(message: Message<*>, userId: String) {
        // Don't add threading to a deleted message
    }

    /**
     * Left empty because showParentMessage never adds a parent, so there is nothing to clear.
     */
    override fun hideParentMessage() {}
}
