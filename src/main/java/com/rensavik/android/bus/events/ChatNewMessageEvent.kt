/*
 * Chat event carrying a new Message of any payload type for a member.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.conversation.Message

class ChatNewMessageEvent(
    override val memberId: Long,
    val message: Message<*>
) : ChatEvent
