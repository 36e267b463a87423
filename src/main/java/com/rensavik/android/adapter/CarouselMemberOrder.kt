package com.rensavik.android.adapter

import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.models.net.response.MemberList
import java.util.Comparator

/**
 * Member ordering for the new-guys carousel: online members come first.
 */
class CarouselMemberOrder<T> : Comparator<T> {
    // `false` sorts before `true`, so online members come first.
    override fun compare(o1: T?, o2: T?): Int {
        // A null or non-MemberWrapper element makes these casts throw, so only wrapper lists can
        // be sorted.
        o1 as MemberList.MemberWrapper
        val aKey = o1.member.statusIcon != StatusIcon.ONLINE
        o2 as MemberList.MemberWrapper
        val bKey = o2.member.statusIcon != StatusIcon.ONLINE
        return compareValues(aKey, bKey)
    }
}
