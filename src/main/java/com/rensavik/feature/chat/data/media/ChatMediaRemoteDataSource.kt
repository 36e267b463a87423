/*
 * Fetches one page of media uploads from the chat API and unwraps each response item into a
 * MediaMessageUpload.
 */
package com.rensavik.feature.chat.data.media

import com.rensavik.commons.base.data.TypedRemoteDataSource
import com.rensavik.commons.net.ApiService
import com.rensavik.feature.chat.data.ChatApiService
import com.rensavik.feature.chat.domain.model.MediaMessageUpload
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ChatMediaRemoteDataSource(
    override val apiService: ChatApiService,
    ioDispatcher: CoroutineDispatcher = Dispatchers.Default
) : TypedRemoteDataSource<MediaMessageUpload, ApiService, Long>(apiService, ioDispatcher) {

    suspend fun getUploadedMedia(
        page: Int?,
        perPage: Int
    ): List<MediaMessageUpload>? =
        apiService.getMediaMessageUploads(page ?: 1, perPage).data?.mediaMessageUploads?.map { it.mediaMessageUpload }
}
