package com.rensavik.feature.settings.data.video_chat

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingSource.LoadResult
import com.rensavik.commons.base.data.TypedHornetRepository
import com.rensavik.commons.feature.video_chat.VideoCallBlock
import com.rensavik.commons.net.models.MicroMemberSearchResult

@StabilityInferred(parameters = 0)
class VideoChatRepository internal constructor(
    apiService: VideoChatApiService,
    internal val localDataSource: VideoChatLocalDataSource = VideoChatLocalDataSource(),
    internal val remoteDataSource: VideoChatRemoteDataSource = VideoChatRemoteDataSource(apiService)
): TypedHornetRepository<VideoCallBlock, Long>(localDataSource, remoteDataSource) {
    /**
     * Loads one page of blocked members for Paging. A null key is the first load and fetches page
     * 1.
     */
    suspend fun getVideoCallBlockMembers(page: Int?, perPage: Int): LoadResult<Int, MicroMemberSearchResult> {
        // Loading the first page starts the local cache over
        if (page == null || page == 0) localDataSource.callBlocks.clear()
        val members = remoteDataSource.getBlockedMembers(page, perPage)

        localDataSource.putAll(members.orEmpty())

        // Paging only runs forward. A page with no blocks ends it (the remote data source drops
        // entries, so a short page need not be the last); otherwise, for example, page 2 gives
        // nextKey 3.
        return LoadResult.Page(
            data = members?.mapNotNull { it.member }.orEmpty(),
            prevKey = null,
            nextKey = if (members.isNullOrEmpty()) null else (page ?: 1) + 1,
        )
    }
}
