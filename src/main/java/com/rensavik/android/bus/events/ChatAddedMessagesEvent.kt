/*
 * Chat event carrying a member id, a start position and a count of added messages.
 */
package com.rensavik.android.bus.events

class ChatAddedMessagesEvent(
    override val memberId: Long,
    val position: Int,
    val count: Int
) : ChatEvent
