/*
 * Chat event for one message added to a member's chat at a position.
 */
package com.rensavik.android.bus.events

class ChatAddedMessageEvent(override val memberId: Long, val position: Int) : ChatEvent
