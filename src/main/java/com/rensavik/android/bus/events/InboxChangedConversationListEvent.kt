/*
 * Inbox event carrying only the inbox; events with equal inboxes compare equal.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.chat.ChatsInteractor.Companion.Inbox

data class InboxChangedConversationListEvent(override val inbox: Inbox) : InboxEvent
