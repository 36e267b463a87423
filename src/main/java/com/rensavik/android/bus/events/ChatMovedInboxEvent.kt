/*
 * Chat event naming the ChatsInteractor inbox that a member's chat now belongs to.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.chat.ChatsInteractor

class ChatMovedInboxEvent(
    override val memberId: Long,
    val inbox: ChatsInteractor.Companion.Inbox
) : ChatEvent
