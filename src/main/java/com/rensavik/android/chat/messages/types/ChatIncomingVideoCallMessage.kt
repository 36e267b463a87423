/*
 * Incoming video call message that has no message container and is clicked through its call
 * layout.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rensavik.android.R

class ChatIncomingVideoCallMessage (context: Context) : ChatIncomingMessageContainer(context, null, 0, R.layout.item_chat_video_call_incoming) {
    override val chatMessageClickableView: View? get() = findViewById(R.id.chatIncomingVideoCallLayout)
    override val chatMessageContainer: View? get() = null

    /**
     * Each of these is resolved once at construction, after the base class has inflated the
     * layout. Because the types are non-null, a missing id in that layout throws when the view is
     * created.
     */
    val statusImageView: ImageView = findViewById(R.id.chatIncomingVideoCallIconView)
    val statusTitleTextView: TextView = findViewById(R.id.chatIncomingVideoCallTitleTextView)
    val statusDescriptionTextView: TextView = findViewById(R.id.chatIncomingVideoCallDescriptionTextView)
    val statusCtaTextView: TextView = findViewById(R.id.chatIncomingVideoCallCtaView)
}
