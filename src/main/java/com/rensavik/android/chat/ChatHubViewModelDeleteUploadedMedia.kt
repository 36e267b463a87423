/*
 * Deletes uploads by id in the repository, then invalidates the media pager so lists reload.
 */
package com.rensavik.android.chat

import com.rensavik.feature.chat.domain.model.MediaMessageUpload

internal suspend fun ChatHubViewModel.deleteUploadedMedia(uploads: List<MediaMessageUpload>) {
    chatMediaRepository.deleteMediaUploads(ArrayList(uploads.map { it.id }))
    chatMediaPageSource.invalidate()
}
