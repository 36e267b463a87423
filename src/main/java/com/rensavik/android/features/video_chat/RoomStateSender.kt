/*
 * Forwards room connection states into a producer's channel.
 */
package com.rensavik.android.features.video_chat

import io.livekit.android.room.Room
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<Room.State>.sendRoomState(state: Room.State) {
    when (state) {
        // Any state not listed here is dropped; send suspends until the channel accepts the state.
        Room.State.CONNECTING, Room.State.RECONNECTING, Room.State.CONNECTED, Room.State.DISCONNECTED -> {
            send(state)
        }
    }
}
