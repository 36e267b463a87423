/*
 * Pairs fetched member ids with a flag telling whether the end of the members list was reached.
 */
package com.rensavik.android.discover.guys.index

data class MemberIdsFetchResult(
        val memberIds: List<Long>,
        val isEndOfMembersListReached: Boolean
)
