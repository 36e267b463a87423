/*
 * Carries only the inbox, so events for equal inboxes compare equal.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.chat.ChatsInteractor.Companion.Inbox

data class InboxConversationListReachedEndEvent(override val inbox: Inbox) : InboxEvent
