/*
 * Declares a member cache. It keeps full member records by id, with follow, verification and
 * private-photo access stored through separate calls. It also keeps search result lists keyed by
 * MemberListId. The follow and verification getters return a nullable Boolean, so callers must
 * handle null as well as true and false.
 */
package com.rensavik.android.domain.discover.guys

import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.commons.feature.discover.MemberListId

interface MembersRepository {
    fun addMemberSearchResultsToList(
        listId: MemberListId,
        memberResults: List<MemberList.MemberSearchResult>
    ): List<MemberList.MemberSearchResult>

    /**
     * Scoped to a single list, unlike removeMemberSearchResultFromAllLists, which acts on one
     * member across every list.
     */
    fun clearLockedMemberSearchResults(listId: MemberListId)

    fun clearMemberSearchResultsList(listId: MemberListId)

    /**
     * Nullable, so a missing id yields null rather than an exception in the signature.
     */
    fun getMember(id: Long): FullMemberWrapper.FullMember?
    fun storeMember(member: FullMemberWrapper.FullMember)
    fun getMemberFollowStatus(memberId: Long): Boolean?
    fun storeMemberFollowStatus(memberId: Long, followed: Boolean)
    fun getMemberVerificationStatus(memberId: Long): Boolean?
    fun storeMemberVerificationStatus(memberId: Long, verified: Boolean)
    fun storeMemberPrivatePhotoAccess(memberId: Long, access: FullMemberWrapper.PhotosAccess)

    fun removeMember(id: Long)

    fun getMemberSearchResultsInList(listId: MemberListId): List<MemberList.MemberSearchResult>
    fun removeMemberSearchResultFromAllLists(id: Long)
}
