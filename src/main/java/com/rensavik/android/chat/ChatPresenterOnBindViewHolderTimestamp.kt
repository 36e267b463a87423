/*
 * Decides whether a clustered message view shows or hides its timestamp text. It first checks the
 * item's expansion state, then its position within a cluster of messages.
 */
package com.rensavik.android.chat

import com.rensavik.android.domain.chat.ConversationsRepository.ConversationItem
import com.rensavik.android.domain.chat.ConversationsRepository.ConversationItem.MessageItem.ExpansionState
import com.rensavik.android.models.net.conversation.MessageClusteringState

internal object ChatPresenterOnBindViewHolderTimestamp :
    (ChatContract.View.ClusteredMessageView, ConversationItem.MessageItem) -> Unit {

    override fun invoke(
        messageView: ChatContract.View.ClusteredMessageView,
        messageItem: ConversationItem.MessageItem
    ) {
        val expanded = messageItem.expanded
        val messageClusteringState = messageItem.message.messageClusteringState
        // An explicit expansion takes priority: collapsed hides the time, while timestamp or
        // read-indicator expansion shows it.
        when (expanded) {
            ExpansionState.COLLAPSED -> messageView.hideTimestampText()
            ExpansionState.SHOWING_TIMESTAMP,
            ExpansionState.SHOWING_READ_INDICATOR -> messageView.showTimestampText()
            // With default expansion, only a message that stands alone or ends its cluster shows
            // the time; any other clustering state hides it.
            ExpansionState.DEFAULT -> when (messageClusteringState) {
                MessageClusteringState.SINGLE,
                MessageClusteringState.LAST_IN_CLUSTER -> messageView.showTimestampText()
                else -> messageView.hideTimestampText()
            }
            else -> {}
        }
    }
}
