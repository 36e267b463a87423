/*
 * Event carrying an inbox plus a position and a count; equality compares all three fields.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.chat.ChatsInteractor.Companion.Inbox

data class InboxAddedConversationsEvent(override val inbox: Inbox,
                                        val position: Int,
                                        val count: Int) : InboxEvent
