/*
 * Receives inbox interactions: plain, avatar and long clicks carrying a ConversationHead, plus a
 * paywall click without arguments.
 */
package com.rensavik.android.features.inbox

import com.rensavik.android.models.net.conversation.ConversationHead

interface OnConversationInboxClickListener {
    fun onConversationClick(conversation: ConversationHead)

    fun onAvatarClick(conversation: ConversationHead)

    fun onLongConversationClick(conversation: ConversationHead)

    fun onSWCYOPaywallClick()
}
