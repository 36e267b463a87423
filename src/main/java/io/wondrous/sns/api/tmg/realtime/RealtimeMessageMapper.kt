/*
 * Turns realtime topic events into typed values: it narrows them by application and message type,
 * then maps each payload, dropping any the mapper throws on.
 */
package io.wondrous.sns.api.tmg.realtime

import com.google.gson.JsonElement
import io.reactivex.Flowable

class RealtimeMessageMapper<out T : Any> constructor(
    private val application: String,
    private val messageType: String,
    private val topicProvider: () -> Flowable<TopicEvent>,
    private val mapper: (JsonElement) -> T
) {
    fun messages(): Flowable<@UnsafeVariance T> {
        // The provider is invoked on every call, so each caller gets a fresh stream.
        return topicProvider()
            .eventsOfAppAndType(application, messageType)
            .map { it.message }
            .mapSuccessful(mapper)
    }
}
