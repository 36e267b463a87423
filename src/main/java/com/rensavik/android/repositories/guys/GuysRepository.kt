/*
 * Pages member grids and blocked-member lists for the Paging library, fetching from the remote
 * source and caching results in the local source. getMembersContentPage requests a capped page,
 * records dynamic grid titles, appends the members to the cached list for the type, and turns that
 * list into row content. A first request skips the network when a cached list already exists. The
 * next key comes from the cached list's pageId unless a short page marks the end.
 * getBlockedMembers caches blocked results by id and works out its own next page number, while
 * unblockAllUsers clears the blocked flag on cached members.
 */
package com.rensavik.android.repositories.guys

import androidx.paging.PagingSource.LoadResult.Page
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.Event
import com.rensavik.android.discover.guys.index.DynamicGridTitles
import com.rensavik.android.features.vls.carousel.util.VLSCarouselActivity
import com.rensavik.android.models.net.response.MemberList.MemberWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.Content
import com.rensavik.android.repositories.ContentType
import com.rensavik.commons.base.data.TypedHornetRepository
import com.rensavik.commons.feature.discover.DynamicMemberList
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.commons.net.models.MicroMemberSearchResult

class GuysRepository(
    client: HornetApiClient,
    val localDataSource: GuysLocalDataSource = GuysLocalDataSource(),
    val remoteDataSource: GuysRemoteDataSource = GuysRemoteDataSource(client.service),
) : TypedHornetRepository<MemberWrapper, Long>(
    localDataSource = localDataSource,
    remoteDataSource = remoteDataSource,
) {

    //region Guys

    suspend fun getMembersContentPage(
        type: MemberListType,
        pageIndex: Int?,
        pageSize: Int,
        rowSize: Int,
        contentTypes: Array<ContentType>,
    ): Page<Int, Content> {
        val requestPageSize = (pageSize * rowSize)
        // The item count is rows times columns, capped at 39; for example, 10 rows of 4 asks for
        // 40 but requests 39.
        val limitedPageSize = if (requestPageSize > 39) {
            39
        } else {
            requestPageSize
        }

        var isLastPage = false

        // If the page request is from scratch, check if we already have the data locally
        val allRowContent = if (pageIndex != null || !localDataSource.hasMembersList(type)) {
            // Retrieve from remote data source
            remoteDataSource.getMembersResult(
                type = type,
                page = pageIndex,
                limit = limitedPageSize
            )?.let { membersResult ->
                if (type is DynamicMemberList) {
                    // A null title is stored as empty, and the event lets listeners reread the
                    // grid titles after each fetch.
                    DynamicGridTitles.put(type.grid, membersResult.title.orEmpty())
                    RxEventBus.post(DynamicGridTitlesUpdatedEvent)
                }

                val resultSize = membersResult.members.size
                // A page shorter than the limit ends paging; for example, 39 requested and 20
                // returned gives a null nextKey.
                if (resultSize < limitedPageSize) {
                    isLastPage = true
                }

                val vlsActivity = membersResult.vlsActivities?.firstOrNull()?.activity?.let { VLSCarouselActivity(it) }
                // The returned index becomes perPage, so row content is built from the cached list
                // together with this new page.
                val endIndex = localDataSource.addMembersListPage(
                    listType = type,
                    members = membersResult.members,
                    vls = vlsActivity,
                )

                localDataSource.membersLists[type.path]?.let {
                    localDataSource.wrangleRowContent(
                        ml = it,
                        perPage = endIndex,
                        columnSize = rowSize,
                        allowed = *contentTypes,
                    )
                } ?: emptyList()
            } ?: emptyList()
        } else {
            // On the cached path every stored member is turned into rows, and isLastPage stays
            // false, so nextKey falls back to pageId.
            localDataSource.membersLists[type.path]?.let { membersList ->
                localDataSource.wrangleRowContent(
                    ml = membersList,
                    perPage = membersList.members.size,
                    columnSize = rowSize,
                    allowed = *contentTypes,
                )
            } ?: emptyList()
        }

        return Page(
            data = allRowContent,
            prevKey = null,
            nextKey = if (isLastPage) {
                null
            } else {
                localDataSource.membersLists[type.path]?.pageId
            },
        )
    }

    suspend fun getBlockedMembers(
        pageIndex: Int?,
        pageSize: Int,
    ): Page<Int, MicroMemberSearchResult> {
        val blockedMemberList = remoteDataSource.getBlockedMembers(
            page = pageIndex,
            limit = pageSize,
        )

        // Results merge into the local map by id, so a member seen again overwrites its earlier
        // entry.
        blockedMemberList?.let {
            val blockedMembers = mutableMapOf<Long, MicroMemberSearchResult>()
            blockedMembers += it.associateBy { memberResult -> memberResult.id }

            localDataSource.blockedMembers += blockedMembers
        }

        // If the entire list was returned, increment page up 1
        val nextPageKey = if ((blockedMemberList?.size ?: 0) < pageSize) {
            // A null or short result ends paging; otherwise a null index counts as page 1, so a
            // full first page gives a next key of 2.
            null
        } else {
            (pageIndex ?: 1) + 1
        }

        return Page(
            data = blockedMemberList ?: emptyList(),
            prevKey = null,
            nextKey = nextPageKey,
        )
    }

    //endregion

    fun unblockAllUsers() {
        // toList copies the entries first, so the loop below can put into the map without
        // iterating it while it changes.
        val blockedEntries = localDataSource.members.toList().filter { (_, member) -> member.member.isGuyBlocked }

        blockedEntries.forEach { (_, member) ->
            member.member.isGuyBlocked = false
            // Each member is written back to the local source after its flag is cleared.
            localDataSource.put(member, true)
        }
    }

    companion object

    /**
     * Posted after each dynamic grid title update.
     */
    object DynamicGridTitlesUpdatedEvent : Event
}
