/*
 * Binds an incoming call-me message to its ChatIncomingCallMeMessage view. The timestamp methods
 * look up the incoming timestamp TextView by id on every call and set its text or visibility.
 * setCallMeDisplay fills the status title with the sender's name, hides the description and shows
 * the call-to-action text and video-call icon.
 */
package com.rensavik.android.chat.messages.types

import android.widget.TextView

import androidx.core.view.isVisible

import com.rensavik.android.R
import com.rensavik.android.chat.messages.foundation.MessageViewHolder

class IncomingCallMeMessageViewHolder(
        val messageView: ChatIncomingCallMeMessage
) : MessageViewHolder(messageView), IncomingCallMeMessageView {
    override fun setTimestampText(text: String) {
        messageView.findViewById<TextView>(R.id.chatIncomingMessageTimestampView).text = text
    }

    override fun showTimestampText() {
        messageView.findViewById<TextView>(R.id.chatIncomingMessageTimestampView).isVisible = true
    }

    override fun hideTimestampText() {
        messageView.findViewById<TextView>(R.id.chatIncomingMessageTimestampView).isVisible = false
    }

    /**
     * Unlike the outgoing holder, this shows the call-to-action, since only the receiving side is
     * asked to act.
     */
    override fun setCallMeDisplay(fullName: String) {
        messageView.statusTitleTextView.text = messageView.context.getString(R.string.message_call_me_in_title, fullName)
        messageView.statusDescriptionTextView.isVisible = false
        messageView.statusCtaTextView.isVisible = true
        messageView.statusCtaTextView.setText(R.string.message_call_me_in_cta)
        messageView.statusImageView.setImageResource(R.drawable.ic_video_call_request)
    }
}
