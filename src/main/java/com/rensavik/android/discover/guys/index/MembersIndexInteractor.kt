/*
 * Loads pages of member profiles or member ids for one member list and keeps the paging arithmetic
 * in step with a members repository. The inbox list is paged straight from the chats interactor.
 * Every other list reads the repository cache first and, if that is empty, calls the API endpoint
 * that toSingle picks for its MemberListId. Fetched members go to the repository, and those it
 * does not keep are counted in droppedMembersCount. getMoreMemberSearchResults adds that count to
 * the caller's count when it picks the next page. The count is shared by all calls on one instance
 * and is reset only by clearMemberSearchResults.
 */
package com.rensavik.android.discover.guys.index

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.chat.ChatsInteractor.Companion.Inbox
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.domain.discover.guys.MembersRepository
import com.rensavik.android.models.net.conversation.ConversationHead
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.math.ceil

/**
 * Unless another repository is passed, the default MembersRepositoryImpl object is used, so its
 * stored lists are shared with any other code that uses that object.
 */
class MembersIndexInteractor(
    val client: HornetApiClient,
    val memberListId: MemberListId,
    private val membersRepository: MembersRepository = MembersRepositoryImpl,
) {
    // Fetched members that the repository dropped as duplicates: their pages count as fetched.
    private var droppedMembersCount = 0

    /**
     * For the inbox, the first page is conversation page 1 mapped to profile ids; for any other
     * list it is the cached or freshly fetched search results.
     */
    fun getMemberIds(pageSize: Int): Single<MemberIdsFetchResult> {
        return when {
            memberListId == MemberListId.Inbox -> {
                client.chatsInteractor.getConversationList(
                    1, pageSize, Inbox.ALL,
                    false
                )
                    .map { result ->
                        val members = result.conversationList.getConversationsForInbox(Inbox.ALL)
                            .map { it.profile.id }

                        MemberIdsFetchResult(
                            members,
                            result.isEndOfConversationListReached,
                        )
                    }
            }

            else -> getMemberSearchResults(pageSize).map { result ->
                val list = result.members.mapNotNull { it.id }

                // A member without an id is dropped by mapNotNull, and any such drop also marks
                // the list as ended; e.g. 20 results with one null id give 19 ids and an end flag
                // of true.
                val isEndOfConversationListReached = result.isEndOfMembersListReached ||
                        list.size < result.members.size

                MemberIdsFetchResult(list, isEndOfConversationListReached)
            }
        }
    }

    /**
     * Returns a cached members list from the [MembersRepository], fetches if nothing
     * is found in that cache.
     */
    fun getMemberSearchResults(pageSize: Int): Single<MembersFetchResult> {
        val memberProfilesFromList = membersRepository
            .getMemberSearchResultsInList(memberListId)

        // An empty cache and a list that was never cached look the same here, so both fall through
        // to a network fetch.
        return if (memberProfilesFromList.isNotEmpty()) {
            Crashlytics.log(
                Log.INFO, "HornetApp",
                "Fetched ${memberProfilesFromList.size} cached members for $memberListId"
            )

            // The end flag is false for a cache hit, even when the cache holds the whole list.
            Single.just(MembersFetchResult(memberProfilesFromList, false))
        } else {
            // Passing 0 still adds droppedMembersCount, so the fetch starts at page 1 only when
            // the count was reset or nothing was dropped.
            getMoreMemberSearchResults(
                currentMembersCount = 0,
                pageSize = pageSize,
            )
        }
    }

    /**
     * Fetches more member profiles of the current member list.
     */
    fun getMoreMemberSearchResults(
        currentMembersCount: Int,
        pageSize: Int,
    ): Single<MembersFetchResult> {
        // Members the caller holds plus dropped ones count as fetched; e.g. 45 held and 5 dropped
        // with page size 20 give ceil(50 / 20) = 3 pages, so page 4 is next.
        val pagesFetchedOffset = ceil(
            (currentMembersCount + droppedMembersCount).toDouble() / pageSize.toDouble()
        ).toInt()

        val nextPageToFetch = pagesFetchedOffset + 1

        // toSingle may fetch several pages before it emits, but the log names only the first page.
        // An unsupported list id throws from toSingle right away, before any Single is returned.
        return toSingle(memberListId, nextPageToFetch, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { result ->
                Crashlytics.log(
                    Log.INFO,
                    "HornetApp",
                    "Fetched ${result.members.size} members for $memberListId, page $nextPageToFetch, " +
                            "offset $currentMembersCount, " +
                            "page size $pageSize, " +
                            if (result.isEndOfMembersListReached) "paging end" else "still paging"
                )
            }
    }

    fun getMoreMemberIds(currentMembersCount: Int, pageSize: Int): Single<MemberIdsFetchResult> {
        return when {
            memberListId == MemberListId.Inbox -> {
                // Inbox paging uses integer division and ignores droppedMembersCount; e.g. 45
                // conversations with page size 20 give 45 / 20 + 1 = 3.
                val pageToFetch = (currentMembersCount / pageSize) + 1

                client.chatsInteractor.getConversationList(
                    pageToFetch, pageSize, Inbox.ALL,
                    false
                )
                    .map { result ->
                        val members = result.conversationList.getConversationsForInbox(Inbox.ALL)
                            .map { it.profile.id }

                        MemberIdsFetchResult(
                            members,
                            result.isEndOfConversationListReached,
                        )
                    }
            }

            else -> getMoreMemberSearchResults(currentMembersCount, pageSize)
                .map { result ->
                    val list = result.members.mapNotNull { it.id }

                    // The end rule is the same as in getMemberIds: the end flag from the fetch, or
                    // any result without an id.
                    val isEndOfConversationListReached = result.isEndOfMembersListReached ||
                            list.size < result.members.size

                    MemberIdsFetchResult(list, isEndOfConversationListReached)
                }
        }
    }

    fun clearMemberSearchResults() {
        // Resetting the dropped count together with the list lets the next fetch start again at
        // page 1.
        droppedMembersCount = 0
        membersRepository.clearMemberSearchResultsList(memberListId)
    }

    fun clearRestrictedMemberSearchResults() {
        // droppedMembersCount is left as it is, so the page arithmetic carries on from the current
        // position.
        membersRepository.clearLockedMemberSearchResults(memberListId)
    }

    /**
     * Fetches one page for listId and stores it in the repository. While the repository drops
     * members, it fetches the following pages too, carrying the kept results in accumulator.
     */
    private fun toSingle(
        listId: MemberListId,
        page: Int,
        pageSize: Int,
        accumulator: List<MemberList.MemberSearchResult> = listOf()
    ): Single<MembersFetchResult> =
        when (listId) {
            MemberListId.Nearby -> client.getNearby(page, pageSize)
            MemberListId.FollowCandidates -> client.getFollowCandidates(page, pageSize)
            MemberListId.NewGuys -> client.getRecent(page, pageSize)
            MemberListId.SuggestedGuys -> client.getSuggested(page, pageSize)
            MemberListId.WhoCheckedYouOut -> client.getViewedMe(page, pageSize)
            is MemberListId.ExploreLocation -> client.explore(
                LatLng(listId.latitude, listId.longitude), page, pageSize
            )
            is MemberListId.SearchHashtagsQuery -> client.searchHashtags(
                listId.query, page, pageSize
            )
            is MemberListId.SearchUsernameQuery -> client.searchUsernames(
                listId.query, page, pageSize
            )
            is MemberListId.Followers -> client.getFavouritesFan(listId.memberId, page, pageSize)
            is MemberListId.Following -> client.getFavourites(listId.memberId, page, pageSize)
            is MemberListId.Matches -> client.getMatches(listId.memberId, page, pageSize)
            is MemberListId.StoryMembers -> client.getSpecificListMembers(
                "stories",
                listId.storyId,
                page,
                pageSize
            )
            is MemberListId.PlaceMembers -> client.getSpecificListMembers(
                "places",
                listId.placeId,
                page,
                pageSize
            )
            is MemberListId.EventMembers -> client.getSpecificListMembers(
                "events",
                listId.eventId,
                page,
                pageSize
            )
            is MemberListId.MemberFollowers -> client.getSpecificListMembers(
                "members",
                listId.memberId,
                page,
                pageSize
            )
            is MemberListId.ActivityMembers -> client.getSpecificListMembers(
                "activities",
                listId.activityId,
                page,
                pageSize
            )
            is MemberListId.UserVideoMembers -> client.getSpecificListMembers(
                "userVideos",
                listId.userVideoId, page, pageSize
            )
            is MemberListId.Single -> client.getFullMember(listId.memberId)
                .map {
                    // Stores the full member on the MembersRepositoryImpl object itself, then
                    // wraps its profile as a one-member list.
                    MembersRepositoryImpl.storeMember(member = it.member)
                    MemberList.withProfile(ConversationHead.Profile.getProfile(it.member))
                }

            is MemberListId.DynamicGrid -> client
                .getMemberForDynamicGrid(
                    dynamicGrid = listId.grid,
                    page = page,
                    perPage = pageSize
                )

            else -> throw IllegalArgumentException(
                "Unsupported grid data source: ${listId::class.java.simpleName}"
            )
        }
            .flatMap {
                if (listId is MemberListId.DynamicGrid) {
                    // The title reported for this dynamic grid is recorded, keyed by the grid, on
                    // every page fetched.
                    DynamicGridTitles.put(listId.grid, it.title)
                }

                val userList = it.members.map { item -> item.member }
                val memberSearchResults =
                    membersRepository.addMemberSearchResultsToList(listId, userList)
                // Counts members that were fetched but not kept; e.g. 20 fetched and 18 kept add
                // 2.
                droppedMembersCount += userList.size - memberSearchResults.size

                // Keep paging while the repository dropped some of the fetched members
                val accumulate = accumulator + memberSearchResults
                // A page is accepted only when the repository kept every fetched member; otherwise
                // the next page is fetched and appended. The end flag is set only when nothing at
                // all was accumulated, so an empty first page ends paging. A single member's "page"
                // is always the same member, so there is no next page to fetch for it.
                val nextPage = if (memberSearchResults.size == userList.size || listId is MemberListId.Single) {
                    Single.just(MembersFetchResult(accumulate, accumulate.isEmpty()))
                } else {
                    // Recursion stops at the first page whose members are all kept, which includes
                    // an empty page; e.g. page 3 keeps 18 of 20 and page 4 keeps all 20, so one
                    // result of 38 members is emitted.
                    toSingle(listId, page + 1, pageSize, accumulate)
                }

                nextPage
            }
}
