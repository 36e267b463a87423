/*
 * Common type for inbox events, each of which must expose its inbox.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.chat.ChatsInteractor.Companion.Inbox

interface InboxEvent : Event {
    val inbox: Inbox
}
