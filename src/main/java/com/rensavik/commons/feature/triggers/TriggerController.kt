/*
 * Counts app events toward configured triggers and calls a callback when one is due.
 * TriggerController.trigger pushes events into a process-wide shared flow, and each controller
 * instance collects that flow from init. Each event is matched against the controller's triggers,
 * and per-trigger state in triggerStore is updated. Decrease events lower a countdown; open events
 * fire onTrigger once the countdown is spent and the cooldown and daily quota allow it, then reset
 * the state. State goes to memory through put, and save() persists it after every fifth event or
 * after ten quiet seconds.
 */
package com.rensavik.commons.feature.triggers

import android.util.Log
import com.rensavik.commons.base.data.LocalPersistentDataSource
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class TriggerController(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    open val onTrigger: (Trigger) -> Unit = { },
    open val triggerStore: LocalPersistentDataSource<TriggerState, String>,
) {
    private val activeTriggers = mutableListOf<Trigger>()
    // Events processed since the last save(). It is counted once per event, not once per matching
    // trigger, and is only touched under saveMutex.
    private var unsavedTriggers = 0
    // Keeps the counter and save() from interleaving between the onEach step upstream of debounce
    // and the collect step downstream.
    private val saveMutex = Mutex()

    init {
        CoroutineScope(dispatcher + SupervisorJob()).launch {
            _triggerFlow
                .onEach { event ->

                    activeTriggers
                        .filter {
                            it.triggerDecrease.contains(event) || it.triggerOpen.contains(
                                event
                            )
                        }
                        .forEach {
                            val triggerId = it.id
                            // Decrease is handled before open. An event listed in both first
                            // counts down and stamps lastTriggeredAt, and the open check below
                            // then sees that fresh timestamp against the cooldown.
                            if (it.triggerDecrease.contains(event)) {
                                // With TriggerDataStore, reading an id that was never put throws
                                // NoSuchElementException, which ends this collection.
                                val currentState = triggerStore[triggerId]
                                val newState = currentState.copy(
                                    countdown = currentState.countdown - 1,
                                    lastTriggeredAt = System.currentTimeMillis()
                                )
                                Log.d(
                                    "TriggerController",
                                    "Decreasing trigger $triggerId for event ${event.value}, ${newState.countdown} remaining."
                                )
                                // With TriggerDataStore, save = true replaces the in-memory entry;
                                // nothing is persisted until triggerStore.save() runs below.
                                triggerStore.put(newState, true)
                            }

                            if (it.triggerOpen.contains(event)) {
                                // Re-read so that any state just written by the decrease branch is
                                // used.
                                val currentState = triggerStore[triggerId]
                                val currentDailyCountdown = currentState.dailyCountdown
                                // Fires only when the countdown is used up, daily quota remains
                                // or the daily window has passed, and cooldown seconds have passed
                                // since the last decrease; e.g. cooldown 30 needs more than 30000 ms.
                                if (currentState.countdown <= 0 && (currentDailyCountdown > 0 ||
                                            System.currentTimeMillis() - currentState.firstDailyTriggerAt > TimeUnit.DAYS.toMillis(1)) &&
                                    System.currentTimeMillis() - currentState.lastTriggeredAt > (it.cooldown * 1000)
                                ) {
                                    // onTrigger runs before the reset is stored, so an exception
                                    // here leaves the state unchanged and stops the collection.
                                    onTrigger(it)
                                    // Reset the daily window once a day has passed since its first trigger
                                    val (newDailyCountdown, firstDailyTriggerAt) =
                                        if (System.currentTimeMillis() - currentState.firstDailyTriggerAt > TimeUnit.DAYS.toMillis(
                                                1
                                            )
                                        ) {
                                            Pair(it.dailyLimit, System.currentTimeMillis())
                                        } else {
                                            Pair(
                                                currentDailyCountdown,
                                                currentState.firstDailyTriggerAt
                                            )
                                        }
                                    // The countdown restarts at counter and one daily use is
                                    // taken. For example, dailyLimit 3 with a day elapsed gives
                                    // dailyCountdown 2, while a remaining 1 inside the window
                                    // gives 0 and blocks firing until the day passes.
                                    val newState = currentState.copy(
                                        countdown = it.counter,
                                        dailyCountdown = newDailyCountdown - 1,
                                        lastDailyTriggeredAt = System.currentTimeMillis(),
                                        firstDailyTriggerAt = firstDailyTriggerAt
                                    )
                                    Log.d(
                                        "TriggerController",
                                        "Executing trigger $triggerId for event ${event.value}, ${newState.dailyCountdown} remaining today"
                                    )
                                    triggerStore.put(newState, true)
                                }
                            }
                        }

                    // Every fifth event forces a save, even during a steady stream that never lets
                    // the debounce below emit.
                    saveMutex.withLock {
                        unsavedTriggers++

                        if (unsavedTriggers >= 5 && unsavedTriggers > 0) {
                            Log.d(
                                "TriggerController",
                                "Persisting updated trigger states to datastore"
                            )
                            triggerStore.save()
                            unsavedTriggers = 0
                        }
                    }
                }
                .debounce(10.seconds)
                .collect {
                    // Reached after ten seconds without new events. It saves what the count-based
                    // save left pending, for example two events after the last fifth.
                    saveMutex.withLock {
                        if (unsavedTriggers > 0) {
                            Log.d(
                                "TriggerController",
                                "Persisting updated trigger states to datastore"
                            )
                            triggerStore.save()
                            unsavedTriggers = 0
                        }
                    }
                }
        }
    }


    companion object {
        /**
         * Lives in the companion, so every controller shares it. With replay 0, late collectors
         * get no earlier events, and with no subscriber at all tryEmit succeeds but the event is
         * lost.
         */
        private val _triggerFlow = MutableSharedFlow<TriggerEvent>(
            replay = 0,
            extraBufferCapacity = 64
        )

        fun trigger(event: TriggerEvent) {
            // tryEmit never suspends. It fails only when 64 events are already buffered for the
            // slowest collector, and that event is then dropped.
            if (!_triggerFlow.tryEmit(event)) {
                println("Warning: Trigger event buffer was full. Event was dropped: $event")
            }
        }
    }
}
