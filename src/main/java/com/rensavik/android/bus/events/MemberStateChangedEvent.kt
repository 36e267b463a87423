package com.rensavik.android.bus.events

/**
 * Exist to inform subscribers that a particular thing that is related to this
 * member has changed.
 */
interface MemberStateChangedEvent : Event {
    /**
     * Lets subscribers ignore changes concerning other members.
     */
    val memberId: Long
}
