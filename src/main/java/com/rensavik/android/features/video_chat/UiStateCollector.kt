package com.rensavik.android.features.video_chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

// Publishes each call state to the UI, then starts the call on the IO dispatcher.
internal class UiStateCollector(
    private val model: VideoCallViewModel,
) : FlowCollector<CallState> {
    override suspend fun emit(value: CallState) {
        // The state is published before the call start runs, so the UI updates even if starting
        // blocks or throws.
        model.uiStateFlow.value = value
        withContext(Dispatchers.IO) {
            performCallStart(value, model)
        }
    }
}
