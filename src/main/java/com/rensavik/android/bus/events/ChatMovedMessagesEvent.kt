/*
 * Chat event carrying the source and target positions of a moved message.
 */
package com.rensavik.android.bus.events

class ChatMovedMessagesEvent(
    override val memberId: Long,
    val fromPosition: Int,
    val toPosition: Int
) : ChatEvent
