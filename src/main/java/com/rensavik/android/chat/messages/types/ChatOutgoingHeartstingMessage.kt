/*
 * Shows an outgoing heartsting as a minimal row with a container and a clickable heartsting view.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.R

@StabilityInferred(parameters = 0)
class ChatOutgoingHeartstingMessage(context: Context) :
    ChatOutgoingMessageContainer(context, layout = R.layout.item_chat_heartsting_outgoing) {
    override val chatMessageContainer: View? = chatOutgoingMessageContainer
    /**
     * A getter, so the view is looked up again on each access.
     */
    override val chatMessageClickableView: View? get() = findViewById(R.id.chatOutgoingHeartstingView)
}
