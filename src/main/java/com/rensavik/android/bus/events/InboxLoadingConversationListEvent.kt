/*
 * Inbox event pairing the inbox with a loading flag; equality checks both fields.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.chat.ChatsInteractor.Companion.Inbox

data class InboxLoadingConversationListEvent(override val inbox: Inbox, val isLoading: Boolean) : InboxEvent
