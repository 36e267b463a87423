/*
 * Shows an outgoing call request with an icon, a title, a description and a call-to-action text.
 * It exposes no clickable frame and no container.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.R

@StabilityInferred(parameters = 0)
class ChatOutgoingCallMeMessage(context: Context) :
    ChatOutgoingMessageContainer(context, layout = R.layout.item_chat_video_call_outgoing) {
    /**
     * Both getters return null, so anything that depends on a clickable area or container gets
     * nothing for this row.
     */
    override val chatMessageClickableView: View? get() = null
    override val chatMessageContainer: View? get() = null
    /**
     * Declared non-null, so construction throws if the layout lacks any of these IDs.
     */
    val statusImageView: ImageView = findViewById(R.id.chatOutgoingVideoCallIconView)
    val statusTitleTextView: TextView = findViewById(R.id.chatOutgoingVideoCallTitleTextView)
    val statusDescriptionTextView: TextView =
        findViewById(R.id.chatOutgoingVideoCallDescriptionTextView)
    val statusCtaTextView: TextView = findViewById(R.id.chatOutgoingVideoCallCtaView)
}
