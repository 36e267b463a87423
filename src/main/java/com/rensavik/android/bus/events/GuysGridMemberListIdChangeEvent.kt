package com.rensavik.android.bus.events

import com.rensavik.android.domain.discover.guys.MemberListId

/**
 * Data class, so two events with equal memberListId compare equal.
 */
data class GuysGridMemberListIdChangeEvent(val memberListId: MemberListId) : Event
