package com.rensavik.android.features.video_chat

import android.util.Log

// Logs every error emitted by the view model.
internal suspend fun logErrors(model: VideoCallViewModel) {
    // A null error is still logged, as "Unknown Error".
    model.error.collect { error ->
        Log.e("VideoCallViewModel", error?.message ?: "Unknown Error")
    }
}
