/*
 * Moves a room to DISCONNECTED once under stateLock, tears down its network callback, engine and
 * local participant, then delivers the Disconnected event before cancelling the room's coroutine
 * scope.
 */
package io.livekit.android.room

import io.livekit.android.events.DisconnectReason
import io.livekit.android.events.RoomEvent
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.withLock

internal suspend fun Room.handleDisconnect(reason: DisconnectReason) {
    stateLock.withLock {
        // A second call finds DISCONNECTED and returns at once, so teardown and the event happen
        // only once.
        if (state == Room.State.DISCONNECTED) {
            return
        }

        networkCallbackManager.unregisterCallback()

        state = Room.State.DISCONNECTED
        cleanupRoom()
        engine.close("Normal Closure")
        localParticipant.dispose()

        val event = RoomEvent.Disconnected(this, reason = reason)
        // Joining before cancelling lets the event post finish on this scope.
        eventBus.postEvent(event, coroutineScope).join()

        coroutineScope.cancel()
    }
}
