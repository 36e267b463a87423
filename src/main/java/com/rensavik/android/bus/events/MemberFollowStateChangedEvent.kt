/*
 * Member event pairing the member id with the current follow flag.
 */
package com.rensavik.android.bus.events

class MemberFollowStateChangedEvent(override val memberId: Long, val followingNow: Boolean) : MemberStateChangedEvent
