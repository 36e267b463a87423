package com.rensavik.android.features.video_chat

import kotlinx.coroutines.delay

// Ends an active call at once; a call still starting after 15 seconds is ended too.
internal suspend fun endCallIfStuck(model: VideoCallViewModel) {
    if (model.uiStateFlow.value is CallState.Connected.Active) {
        model.endCall()
    } else {
        // A starting call gets 15 seconds to become active before it is ended.
        delay(15000L)
        if (model.uiStateFlow.value is CallState.Connected.Starting) {
            model.endCall()
        }
    }
}
