package com.rensavik.android.repositories.video_chat

import com.rensavik.android.models.net.video_chat.VideoCallBlock
import com.rensavik.commons.base.data.LocalDataSource
import com.rensavik.commons.base.data.StableModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class VideoChatLocalDataSource(
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LocalDataSource<VideoCallBlock>(ioDispatcher) {

    override fun put(item: VideoCallBlock, replace: Boolean) {
        // Any item that is not a VideoCallBlock fails here with a ClassCastException.
        item as VideoCallBlock
        TODO("Not yet implemented")
    }
}
