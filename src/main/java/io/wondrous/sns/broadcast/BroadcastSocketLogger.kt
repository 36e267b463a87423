/*
 * Reports broadcast socket, live query and realtime failures to `SnsTracker`. Each method first
 * sends the raw exception, then a named event whose bundle holds the error message and, where
 * given, the event type.
 */
package io.wondrous.sns.broadcast

import android.os.Bundle
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.tracker.SnsTracker
import javax.inject.Inject

class BroadcastSocketLogger @Inject constructor(
    private val tracker: SnsTracker
) {

    fun <T> trackLiveQueryError(
        event: Event<T>,
        exc: Throwable
    ) {
        tracker.trackException(exc)
        tracker.track(
            Bundle().apply {
                putString(
                    "event.type",
                    event.value.let { value -> if (value == null) "null" else value::class.simpleName }
                )
                putString("error", exc.message)
            },
            "LiveQuery Event Error"
        )
    }

    fun trackRealtimeError(
        throwable: Throwable
    ) {
        tracker.trackException(throwable)
        tracker.track(
            Bundle().apply {
                putString("error", throwable.message)
            },
            "Realtime Error"
        )
    }

    fun trackRealtimeEventError(
        event: RealtimeMessage,
        exc: Throwable
    ) {
        tracker.trackException(exc)
        tracker.track(
            Bundle().apply {
                // The realtime message type is stored as text.
                putString("event.type", event.type.toString())
                putString("error", exc.message)
            },
            "RealtimeEventError"
        )
    }
}
