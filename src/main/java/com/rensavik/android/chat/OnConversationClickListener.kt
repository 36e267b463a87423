/*
 * Callbacks for a tap on a conversation row or its avatar, and for a long press on the row.
 */
package com.rensavik.android.chat

import com.rensavik.android.models.net.conversation.ConversationHead

interface OnConversationClickListener {
    fun onConversationClick(conversationHead: ConversationHead)
    fun onAvatarClick(conversationHead: ConversationHead)
    fun onLongConversationClick(conversationHead: ConversationHead)
}
