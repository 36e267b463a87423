/*
 * Inflates the incoming video call layout and binds its icon, title, description and
 * call-to-action views once, at construction, as non-null fields. The clickable area is looked up
 * by id on each read, while the bubble container is always null.
 */
package com.rensavik.android.chat.messages.types

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rensavik.android.R

/**
 * Subclass of ChatIncomingMessageContainer with a custom layout to display a 'CallMe' invite message.
 */
class ChatIncomingCallMeMessage
constructor(context: Context) : ChatIncomingMessageContainer(context, layout = R.layout.item_chat_video_call_incoming) {

    //region View accessors

    val statusImageView: ImageView = findViewById(R.id.chatIncomingVideoCallIconView)

    val statusTitleTextView: TextView = findViewById(R.id.chatIncomingVideoCallTitleTextView)

    val statusDescriptionTextView: TextView = findViewById(R.id.chatIncomingVideoCallDescriptionTextView)

    val statusCtaTextView: TextView = findViewById(R.id.chatIncomingVideoCallCtaView)

    override val chatMessageClickableView: View?
        get() {
            // Looked up on every access rather than cached like the fields above.
            return findViewById(R.id.chatIncomingVideoCallLayout)
        }

    override val chatMessageContainer: View?
        get() {
            return null
        }
    //endregion
}
