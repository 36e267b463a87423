/*
 * Pairs the remote source, used for listing and deleting media uploads, with the in-memory source,
 * which caches video durations. Paging requests go straight to the remote source. Duration lookups
 * check the cache before measuring the video, and deletions update both sources.
 */
package com.rensavik.feature.chat.data.media

import androidx.paging.PagingSource
import com.rensavik.commons.base.data.TypedHornetRepository
import com.rensavik.commons.feature.media.VideoTools
import com.rensavik.feature.chat.data.ChatApiService
import com.rensavik.feature.chat.domain.model.MediaMessageUpload

class ChatMediaRepository(
    val api: ChatApiService,
    private val localDataSource: ChatMediaLocalDataSource = ChatMediaLocalDataSource(),
    private val remoteDataSource: ChatMediaRemoteDataSource = ChatMediaRemoteDataSource(api)
) : TypedHornetRepository<MediaMessageUpload, Long>(localDataSource, remoteDataSource) {

    suspend fun getMediaUploadDuration(mediaUpload: MediaMessageUpload): Long? =
        if (!mediaUpload.isVideo) 0L else mediaUpload.let {
            localDataSource.uploads[it.key]?.duration
                ?: VideoTools.getVideoDuration(it.url)?.div(1000)
                        ?.also { duration -> localDataSource.put(it.copy(duration = duration), true) }
        }

    suspend fun getMediaUploads(
        page: Int?,
        pageSize: Int
    ): PagingSource.LoadResult.Page<Int, MediaMessageUpload> {
        val mediaUploads = remoteDataSource.getUploadedMedia(page, pageSize)
        return PagingSource.LoadResult.Page(
            data = mediaUploads ?: emptyList(),
            prevKey = null,
            nextKey = if ((mediaUploads?.size ?: 0) < pageSize) null else (page ?: 1) + 1
        )
    }

    suspend fun deleteMediaUploads(ids: ArrayList<Long>) {
        // Each id is deleted remotely, then dropped from the cache, in turn. If a remote call
        // throws, that id stays cached and later ids are not processed.
        ids.forEach {
            remoteDataSource.apiService.deleteMediaMessageUpload(it)
            localDataSource.uploads.remove(it)
        }
    }
}
