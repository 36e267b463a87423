/*
 * Keeps members and their follow and verification flags in memory, along with a separate set of
 * member search result lists. Each member's data sits in a 16-entry LRU cache. Any setter for an
 * unknown id first inserts an empty entry through ensureMemberData, then fills in its own field.
 * Search results are kept in lists keyed by MemberListId. The lists are created on first access,
 * new results are deduplicated by id, and only the newly added results are passed to
 * MemberSearchResultsCache. clearAll empties both stores.
 */
package com.rensavik.android.repositories.discover.guys

import androidx.collection.LruCache
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.domain.discover.guys.MembersRepository
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.services.MemberSearchResultsCache

object MembersRepositoryImpl : MembersRepository {

    private const val MEMBERS_REPOSITORY_STORAGE_SIZE = 16

    /**
     * One cache entry per member id; the flags can be set before any full member is stored.
     */
    private class MemberData {
        var member: FullMemberWrapper.FullMember? = null
        var isFollowed: Boolean? = null
        var isVerified: Boolean = false

        // Without a loaded member the stored follow flag is used; a loaded member only answers once a flag is stored
        fun isMemberFollowed(): Boolean? =
            if (member == null || isFollowed != null) member?.isFavourite ?: isFollowed
            else null

        /**
         * When a member is loaded, it counts as verified when verificationLevel is above zero;
         * otherwise the stored flag is used, which defaults to false.
         */
        fun isMemberVerified(): Boolean? =
            member?.verificationLevel?.let { it > 0 } ?: isVerified
    }

    /**
     * When an entry is evicted, the member, the follow flag and the verification flag all go
     * together.
     */
    private val storage = LruCache<Long, MemberData>(MEMBERS_REPOSITORY_STORAGE_SIZE)
    private val memberLists : MutableMap<MemberListId, MutableList<MemberList.MemberSearchResult>> =
        HashMap(2)

    //
    // Member System
    //

    override fun getMember(id: Long) = storage[id]?.member

    override fun removeMember(id: Long) {
        storage.remove(id)
    }

    override fun getMemberFollowStatus(memberId: Long) = storage[memberId]?.let {
        it.isMemberFollowed()
    }

    override fun storeMember(member: FullMemberWrapper.FullMember) {
        // Members without an account are ignored, so no entry is created for them.
        if (member.account != null) {
            ensureMemberData(member.id)
            storage[member.id]?.member = member
        }
    }

    override fun storeMemberFollowStatus(memberId: Long, followed: Boolean) {
        ensureMemberData(memberId)
        storage[memberId]?.isFollowed = followed
    }

    //
    // Verification System
    //

    override fun getMemberVerificationStatus(memberId: Long) = storage[memberId]?.let {
        it.isMemberVerified()
    }

    override fun storeMemberVerificationStatus(memberId: Long, verified: Boolean) {
        ensureMemberData(memberId)
        storage[memberId]?.isVerified = verified
    }

    //
    // Private Photos System
    //

    override fun storeMemberPrivatePhotoAccess(
        memberId: Long,
        access: FullMemberWrapper.PhotosAccess
    ) {
        // A missing entry is created first, but the access is written only onto a loaded member;
        // without one, the new entry stays empty.
        ensureMemberData(memberId)
        storage[memberId]?.let {
            it.member?.privatePhotosAccess = access
        }
    }

    //
    // MemberList System
    //

    override fun getMemberSearchResultsInList(listId: MemberListId): List<MemberList.MemberSearchResult> {
        // Creating the list on demand keeps the !! safe; callers get the live list, so they see
        // later additions.
        ensureMemberList(listId)
        return memberLists[listId]!!
    }

    override fun addMemberSearchResultsToList(
        listId: MemberListId,
        memberResults: List<MemberList.MemberSearchResult>
    ): List<MemberList.MemberSearchResult> {
        ensureMemberList(listId)
        val targetList = memberLists[listId]!!
        // Each result is checked only against the results already in the list, not against the
        // rest of the batch. Results with a null id are always added. For example, with ids 1 and
        // 2 stored, the batch [2, 3, 3, null] adds [3, 3, null].
        val addedElements = memberResults.filter { memberResult ->
            val memberId = memberResult.id
            memberId == null || targetList.none { it.id == memberId }
        }
        targetList.addAll(addedElements)
        MemberSearchResultsCache.cacheList(addedElements)
        return addedElements
    }

    override fun clearMemberSearchResultsList(listId: MemberListId) {
        memberLists.remove(listId)
    }

    /**
     * The iterator removes locked results in place, which avoids a
     * ConcurrentModificationException; i tracks each result's position in the list before removal.
     */
    override fun clearLockedMemberSearchResults(listId: MemberListId) {
        memberLists[listId]?.let { list ->
            val indexIterator = list.listIterator()
            var i = 0
            val removedIndices = ArrayList<Int>()
            while (indexIterator.hasNext()) {
                if (indexIterator.next().isLocked) {
                    indexIterator.remove()
                    removedIndices.add(i)
                }
                i++
            }
            removedIndices.toList()
        }
    }

    override fun removeMemberSearchResultFromAllLists(id: Long) {
        // Removes the id from every list, including lists that are not currently shown.
        memberLists.values.forEach { it.removeAll { searchResult -> searchResult.id == id } }
    }

    private fun ensureMemberData(memberId: Long) {
        // Looking up the entry also marks it as most recently used in the LRU order.
        if (storage[memberId] === null) {
            storage.put(memberId, MemberData())
        }
    }

    fun clearAll() {
        memberLists.clear()
        storage.evictAll()
    }

    private fun ensureMemberList(listId: MemberListId) {
        if (!memberLists.contains(listId)) {
            memberLists[listId] = ArrayList()
        }
    }
}
