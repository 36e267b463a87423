/*
 * Event carrying an inbox plus a position and a count, with the same shape as the
 * added-conversations event.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.chat.ChatsInteractor.Companion.Inbox

data class InboxRemovedConversationsEvent(override val inbox: Inbox,
                                          val position: Int,
                                          val count: Int) : InboxEvent
