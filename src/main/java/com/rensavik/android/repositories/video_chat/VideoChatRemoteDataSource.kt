/*
 * Fetches a page of blocked video calls through the API service, unwrapping each entry to its call
 * block.
 */
package com.rensavik.android.repositories.video_chat

import com.rensavik.android.models.net.video_chat.VideoCallBlock
import com.rensavik.android.net.HornetApiService
import com.rensavik.commons.base.data.TypedRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class VideoChatRemoteDataSource(
    apiService: HornetApiService, ioDispatcher: CoroutineDispatcher = Dispatchers.Default
) : TypedRemoteDataSource<VideoCallBlock, HornetApiService, Long>(apiService, ioDispatcher) {


    suspend fun getBlockedMembers(page: Int?, limit: Int): List<VideoCallBlock>? {
        // A null page requests page 1; a missing body or list returns null, not empty.
        return apiService.listBlockedVideoCalls(page ?: 1, limit).data?.blockedList?.map {
            it.blockedCall
        }
    }
}
