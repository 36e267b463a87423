package com.rensavik.android.repositories.video_chat

import com.rensavik.android.models.net.video_chat.VideoCallBlock
import com.rensavik.commons.base.data.LocalDataSource
import com.rensavik.commons.base.data.StableModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class VideoChatLocalDataSource(
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LocalDataSource<VideoCallBlock>(ioDispatcher) {

    /** The cached call blocks by id, in the order they were loaded. */
    val callBlocks = LinkedHashMap<Long, VideoCallBlock>()

    /** Caches [item]; an existing entry of the same id is kept unless [replace] is set. */
    override fun put(item: VideoCallBlock, replace: Boolean) {
        if (replace || !callBlocks.containsKey(item.id)) {
            callBlocks[item.id] = item
        }
    }
}
