/*
 * Inbox-wide event not tied to any member; both unread flags default to false.
 */
package com.rensavik.android.bus.events

class ChatInboxUnreadCountChangedEvent(
    val unreadCount: Int,
    val primaryUnread: Boolean = false,
    val requestsUnread: Boolean = false
) : Event
