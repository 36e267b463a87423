/*
 * Groups a profile id, a member list id, a page size and an ArrayList of member search results
 * into one data class value.
 */
package com.rensavik.android.discover.guys.index

import com.rensavik.android.models.net.response.MemberList
import com.rensavik.commons.feature.discover.MemberListId

data class NavigatToPagingArgments(
    val profileId: Long,
    val memberListId: MemberListId,
    val pageSize: Int,
    val listOfGuys: ArrayList<MemberList.MemberSearchResult>,
)
