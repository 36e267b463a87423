/*
 * Keeps video-call blocks in memory, keyed by block id, on top of the shared LocalDataSource base
 * that receives the dispatcher.
 */
package com.rensavik.feature.settings.data.video_chat

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.commons.base.data.LocalDataSource
import com.rensavik.commons.base.data.StableModel
import com.rensavik.commons.feature.video_chat.VideoCallBlock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@StabilityInferred(parameters = 0)
internal class VideoChatLocalDataSource(
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): LocalDataSource<VideoCallBlock>(ioDispatcher) {
    /**
     * Insertion order is kept, so iteration follows the order blocks were put. The repository
     * clears this map when it loads the first page.
     */
    val callBlocks = LinkedHashMap<Long, VideoCallBlock>()

    /**
     * Whatever overwrite says, a block whose id is already present replaces the stored one and
     * keeps its original position.
     */
    override fun put(model: VideoCallBlock, overwrite: Boolean) {
        callBlocks.put((model as VideoCallBlock).id, model)
    }
}
