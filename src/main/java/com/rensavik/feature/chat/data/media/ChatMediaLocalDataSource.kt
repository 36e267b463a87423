/*
 * Keeps media uploads in an in-memory map keyed by each upload's key; the repository uses it as a
 * cache.
 */
package com.rensavik.feature.chat.data.media

import com.rensavik.commons.base.data.LocalDataSource
import com.rensavik.commons.base.data.StableModel
import com.rensavik.feature.chat.domain.model.MediaMessageUpload
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ChatMediaLocalDataSource(
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LocalDataSource<MediaMessageUpload>(ioDispatcher) {
    val uploads = mutableMapOf<Long, MediaMessageUpload>()

    override fun put(item: MediaMessageUpload, force: Boolean) {
        // The force flag is not consulted, so an existing entry with the same key is always
        // replaced.
        this.uploads[(item as MediaMessageUpload).key] = item
    }
}
