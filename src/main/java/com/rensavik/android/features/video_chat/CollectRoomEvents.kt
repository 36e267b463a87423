/*
 * Suspends while it collects room events. It writes connection failures into mutableError and
 * emits each received data packet as one "sender: text" line.
 */
package com.rensavik.android.features.video_chat

import android.util.Log

import io.livekit.android.events.RoomEvent

import kotlin.text.Charsets

// Forwards connection failures and received data from the room; other events are only logged.
internal suspend fun collectRoomEvents(model: VideoCallViewModel) {
    model.room.events.events.collect { event ->
        when (event) {
            is RoomEvent.FailedToConnect -> model.mutableError.value = event.error
            is RoomEvent.DataReceived -> {
                // If the participant is null, the sender is labelled "server", giving for example
                // "server: hello". Otherwise the participant's identity is used.
                val participant = event.participant?.identity ?: "server"
                val message = event.data.toString(Charsets.UTF_8)
                model.mutableDataReceived.emit("$participant: $message")
            }
            else -> Log.e("VideoCallViewModel", "Room event: $event")
        }
    }
}
