/*
 * Sends uploads one at a time in list order, pausing 250 ms after each; only the first is flagged
 * as buzz, and only while buzz is active.
 */
package com.rensavik.android.chat

import com.rensavik.feature.chat.domain.model.MediaMessageUpload
import com.rensavik.feature.chat.domain.model.media.MediaMessageData

import kotlinx.coroutines.delay

internal suspend fun ChatHubViewModel.sendMediaMessage(mediaMessageUploads: List<MediaMessageUpload>) {
    mediaMessageUploads.forEachIndexed { index, upload ->
       chatInteractor.sendMediaMessage(
           MediaMessageData(upload),
           buzzActive && index == 0
       )
        delay(250)
    }
}
