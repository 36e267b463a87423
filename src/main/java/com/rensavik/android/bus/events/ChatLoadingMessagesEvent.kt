/*
 * Chat event flagging whether messages for a member are currently loading.
 */
package com.rensavik.android.bus.events

class ChatLoadingMessagesEvent(
    override val memberId: Long,
    val isLoading: Boolean
) : com.rensavik.android.bus.events.ChatEvent
