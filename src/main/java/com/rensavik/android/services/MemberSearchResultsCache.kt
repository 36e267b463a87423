/*
 * Holds up to 256 member search results in one process-wide LRU cache keyed by id, so a later
 * lookup by id can reuse them. Results without an id are skipped on insert. The test helpers
 * expose the size and clear every entry.
 */
package com.rensavik.android.services

import androidx.collection.LruCache
import com.rensavik.android.models.net.response.MemberList

typealias CachedMemberSearchResult = MemberList.MemberSearchResult

object MemberSearchResultsCache {

    private val cache = LruCache<Long, CachedMemberSearchResult>(256)

    fun cache(memberSearchResult: CachedMemberSearchResult) {
        memberSearchResult.id?.let {
            cache.put(it, memberSearchResult)
        }
    }

    fun cacheList(members: List<CachedMemberSearchResult>) {
        members.filter { it.id != null }.forEach(::cache)
    }

    fun cacheMemberSearchResults(memberList: MemberList) {
        memberList.members
                .filter { it.member.id != null }
                .forEach { cache(it.member) }
    }

    /**
     * Returns null when the id was never cached or has since been evicted.
     */
    fun maybeGet(id: Long): CachedMemberSearchResult? {
        return cache.get(id)
    }

    fun testCacheSize(): Int {
        return cache.size()
    }

    fun testClearCache() {
        cache.evictAll()
    }
}
