/*
 * Tracks the typing state of each profile and turns it into typing-indicator events on RxEventBus.
 * typingEvent records the latest state per profile in typingStates and emits it into a one-slot
 * shared flow. A collector started in init on the given dispatcher posts each emitted state. For
 * an activated state, it also waits out that state's duration and then sends a deactivation if the
 * stored state is still activated and has expired. typingStates is shared by the caller of
 * typingEvent and those timers.
 */
package com.rensavik.android.chat

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.TypingIndicatorUpdatedEvent
import com.rensavik.android.domain.mqtt.TypingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TypingStateHandler(private val dispatcher: MainCoroutineDispatcher = Dispatchers.Main) {
    /**
     * The first argument is replay, so the last state is replayed to a late collector, and with
     * DROP_OLDEST emit never suspends.
     */
    private val typingChannel = MutableSharedFlow<TypingData>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val typingStates = hashMapOf<Long, TypingData>()

    init {
        CoroutineScope(dispatcher).launch {
            typingChannel.asSharedFlow().collect { typingData ->
                RxEventBus.post(TypingIndicatorUpdatedEvent(typingData.profileId, typingData.activated))

                if (typingData.activated) {
                    // The child coroutine lets collection go on while the timer waits.
                    launch {
                        delay(typingData.duration)
                        typingStates[typingData.profileId]?.let { storedData ->
                            if (System.currentTimeMillis() - storedData.arrivatedAt > storedData.duration && storedData.activated) {
                                typingEvent(typingData.profileId, 0, false)
                            }
                        }
                    }
                }
            }
        }
    }

    fun typingEvent(profileId: Long, duration: Int, activated: Boolean) {
        // Duration arrives in seconds and is stored in milliseconds: 5 becomes 5000.
        val next = TypingData(profileId, duration.toLong() * 1000, System.currentTimeMillis(), activated)
        typingStates[profileId] = next

        CoroutineScope(dispatcher).launch {
            typingChannel.emit(next)
        }
    }
}
