/*
 * Clustered message-view contract that also receives call-me display text and timestamp text as
 * strings.
 */
package com.rensavik.android.chat.messages.types

import com.rensavik.android.chat.ChatContract

interface CallMeMessageView : ChatContract.View.MessageView, ChatContract.View.ClusteredMessageView {
    fun setCallMeDisplay(display: String)
    fun setTimestampText(timestampText: String)
}
