/*
 * Turns remote pages of blocked video calls into paging load results and unblocks users through
 * the API client.
 */
package com.rensavik.android.repositories.video_chat

import androidx.paging.PagingSource
import com.rensavik.android.models.net.video_chat.VideoCallBlock
import com.rensavik.android.net.HornetApiClient
import com.rensavik.commons.base.data.TypedHornetRepository
import com.rensavik.commons.net.Response

class VideoChatRepository(
    val client: HornetApiClient,
    localDataSource: VideoChatLocalDataSource = VideoChatLocalDataSource(),
    val remoteDataSource: VideoChatRemoteDataSource = VideoChatRemoteDataSource(client.service)
) : TypedHornetRepository<VideoCallBlock, Long>(localDataSource, remoteDataSource) {

    suspend fun getMembersPage(page: Int?, limit: Int): PagingSource.LoadResult.Page<Int, VideoCallBlock> {
        val remoteResponse = remoteDataSource.getBlockedMembers(page, limit)
        return PagingSource.LoadResult.Page(
            data = remoteResponse ?: emptyList(),
            prevKey = null,
            // A page shorter than the limit is the last one
            nextKey = if (remoteResponse?.size ?: 0 < limit) {
                // A null response counts as size 0, so failures end paging.
                null
            } else {
                // A full page 3 gives next key 4; a null page counts as page 1, so the next key is
                // 2.
                page?.plus(1) ?: 2
            }
        )
    }

    /**
     * Any response other than Success, including failures, returns false.
     */
    suspend fun unblockUser(uid: Long): Boolean {
        return client.unblockVideoCall(uid) is Response.Success
    }

}
