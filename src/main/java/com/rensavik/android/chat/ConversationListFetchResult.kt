/*
 * Holds one fetched page of conversations, with its list position, removed count and end-of-list
 * flag.
 */
package com.rensavik.android.chat

import com.rensavik.android.models.net.conversation.ConversationList

data class ConversationListFetchResult(
        val conversationList: ConversationList,
        val firstPosition: Int,
        val removedCount: Int = 0,
        val isEndOfConversationListReached: Boolean
)
