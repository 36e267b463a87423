package com.rensavik.android.bus.events

/**
 * Both unread flags default to false, so an instance built with no arguments reports nothing
 * unread.
 */
class NavInboxUnreadCountChangedEvent(val primaryUnread: Boolean = false, val requestsUnread: Boolean = false) : Event
