/*
 * Fetches member data through the API service passed to the base class: blocked members become
 * compact search results, and member lists are requested by list type.
 */
package com.rensavik.android.repositories.guys

import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.net.HornetApiService
import com.rensavik.commons.base.data.TypedRemoteDataSource
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.commons.net.models.MicroMemberSearchResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The service and dispatcher go to the typed base class, which supplies the apiService property
 * used below.
 */
class GuysRemoteDataSource (
    apiService: HornetApiService,
    ioDispatcher: CoroutineDispatcher = Dispatchers.Default
) : TypedRemoteDataSource<MemberList.MemberWrapper, HornetApiService, Long>(apiService, ioDispatcher) {

    // A missing page means the first page.
    suspend fun getBlockedMembers(page: Int?, limit: Int): List<MicroMemberSearchResult> =
        apiService.getBlockedUsersSuspend(page ?: 1, limit).blocks.map {
            // A block with no large thumbnail gets an empty url instead of null.
            MicroMemberSearchResult(
                id = it.block.memberId.toLong(),
                displayName = it.block.displayName,
                url = it.block.thumbnailLarge ?: ""
            )
        }

    /**
     * The list type gives both the endpoint path and extra queries; the response's nullable data
     * field is returned.
     */
    suspend fun getMembersResult(type: MemberListType, page: Int?, limit: Int): MemberList? =
        apiService.getMembers(type.path, page ?: 1, limit, type.queries).data
}
