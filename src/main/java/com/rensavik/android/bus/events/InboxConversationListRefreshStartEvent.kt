/*
 * Inbox event with no payload beyond the inbox it refers to.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.chat.ChatsInteractor.Companion.Inbox

data class InboxConversationListRefreshStartEvent(override val inbox: Inbox) : InboxEvent
