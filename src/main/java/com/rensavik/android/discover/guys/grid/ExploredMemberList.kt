/*
 * Member list at the fixed path explored, with no query pairs.
 */
package com.rensavik.android.discover.guys.grid

class ExploredMemberList(limit: Int, viewed: Int) : MemberListType(
    path = "explored"
)
