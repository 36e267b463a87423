/*
 * Chat event carrying refreshed ConversationMessages.Member data alongside that member's id.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.conversation.ConversationMessages

class ChatUpdatedMemberEvent(
    override val memberId: Long,
    val member: ConversationMessages.Member
) : ChatEvent
