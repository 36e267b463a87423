/*
 * Data event carrying a MemberListId; as a data class, it compares by that value.
 */
package com.rensavik.android.bus.events

import com.rensavik.commons.feature.discover.MemberListId

data class GuysGridMemberListIdChangeEvent(val memberListId: MemberListId) : Event
