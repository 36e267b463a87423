/*
 * Holds one fetched batch of members and whether the list end was reached.
 */
package com.rensavik.android.discover.guys.index

import com.rensavik.android.models.net.response.MemberList.MemberSearchResult

data class MembersFetchResult(
    val members: List<MemberSearchResult>,
    val isEndOfMembersListReached: Boolean
)
