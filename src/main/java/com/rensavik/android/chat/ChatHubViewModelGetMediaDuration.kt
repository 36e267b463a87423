/*
 * Asks the media repository for an upload's duration and passes its nullable result straight
 * through.
 */
package com.rensavik.android.chat

import com.rensavik.feature.chat.domain.model.MediaMessageUpload

internal suspend fun ChatHubViewModel.getMediaDuration(upload: MediaMessageUpload): Long? {
    return chatMediaRepository.getMediaUploadDuration(upload)
}
