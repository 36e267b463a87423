/*
 * Binds an outgoing call-me message to its ChatOutgoingCallMeMessage view. The timestamp text and
 * the visibility of its container are reached through the imported view extensions.
 * setCallMeDisplay shows the outgoing title with the recipient's name and the video-call icon.
 */
package com.rensavik.android.chat.messages.types

import androidx.core.view.isVisible

import com.rensavik.android.R
import com.rensavik.android.chat.chatOutgoingTextTimestampContainer
import com.rensavik.android.chat.chatOutgoingTextTimestampView
import com.rensavik.android.chat.messages.foundation.MessageViewHolder

class OutgoingCallMeMessageViewHolder(
        val messageView: ChatOutgoingCallMeMessage
) : MessageViewHolder(messageView), OutgoingCallMeMessageView {

    override fun setTimestampText(text: String) {
        messageView.chatOutgoingTextTimestampView.text = text
    }

    /**
     * Visibility is toggled on the container, not on the text view, so the whole timestamp row
     * appears or hides together.
     */
    override fun showTimestampText() {
        messageView.chatOutgoingTextTimestampContainer.isVisible = true
    }

    override fun hideTimestampText() {
        messageView.chatOutgoingTextTimestampContainer.isVisible = false
    }

    /**
     * Both the description and the call-to-action stay hidden, since the sender has nothing to act
     * on.
     */
    override fun setCallMeDisplay(fullName: String) {
        messageView.statusTitleTextView.text = messageView.context.getString(R.string.message_call_me_out_title, fullName)
        messageView.statusDescriptionTextView.isVisible = false
        messageView.statusCtaTextView.isVisible = false
        messageView.statusImageView.setImageResource(R.drawable.ic_video_call_request)
    }
}
