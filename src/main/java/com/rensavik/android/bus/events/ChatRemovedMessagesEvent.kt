/*
 * Chat event for a count of messages removed from a member's chat, starting at a position.
 */
package com.rensavik.android.bus.events

class ChatRemovedMessagesEvent(
    override val memberId: Long,
    val position: Int,
    val count: Int
) : ChatEvent
