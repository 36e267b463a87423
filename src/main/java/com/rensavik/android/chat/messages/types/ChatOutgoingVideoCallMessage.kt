/*
 * Outgoing video-call bubble with no clickable view and no message container. It exposes its icon,
 * title, description and call-to-action views so callers can fill them.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rensavik.android.R

class ChatOutgoingVideoCallMessage(context: Context) :
    ChatOutgoingMessageContainer(context, layout = R.layout.item_chat_video_call_outgoing) {

    override val chatMessageClickableView: View?
        get() = null
    override val chatMessageContainer: View?
        get() = null

    /**
     * These views are looked up once at construction, after the base init has inflated the layout;
     * the types are non-null, so a missing id throws during construction.
     */
    val statusImageView: ImageView = findViewById(R.id.chatOutgoingVideoCallIconView)
    val statusTitleTextView: TextView = findViewById(R.id.chatOutgoingVideoCallTitleTextView)
    val statusDescriptionTextView: TextView =
        findViewById(R.id.chatOutgoingVideoCallDescriptionTextView)
    val statusCtaTextView: TextView = findViewById(R.id.chatOutgoingVideoCallCtaView)
}
