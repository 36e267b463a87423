/*
 * Fetches blocked-call pages from VideoChatApiService through the typed remote data source base,
 * which holds the service and dispatcher.
 */
package com.rensavik.feature.settings.data.video_chat

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.commons.base.data.TypedRemoteDataSource
import com.rensavik.commons.feature.video_chat.VideoCallBlock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@StabilityInferred(parameters = 0)
internal class VideoChatRemoteDataSource(
    apiService: VideoChatApiService,
    ioDispatcher: CoroutineDispatcher = Dispatchers.Default
): TypedRemoteDataSource<VideoCallBlock, VideoChatApiService, Long>(apiService, ioDispatcher) {
    /**
     * A null page is sent as 1, and entries whose blockedCall is null are dropped. A null
     * blockedList gives a null result, not an empty one. For example, a page of 20 entries with 2
     * lacking blockedCall yields 18 blocks.
     */
    suspend fun getBlockedMembers(page: Int?, perPage: Int) = apiService.featureListBlockedVideoCalls(page ?: 1, perPage).blockedList?.mapNotNull { it.blockedCall }
}
