package com.rensavik.android.bus.events

/**
 * Chat event that supplies memberId for ChatEvent; equality covers both memberId and isActive.
 */
data class TypingIndicatorUpdatedEvent(override val memberId: Long, val isActive: Boolean) : ChatEvent
