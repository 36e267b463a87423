/*
 * Builds RealtimeMessageMapper instances, using the injected realtime API's authenticated events
 * for the topic as the default source.
 */
package io.wondrous.sns.api.tmg.realtime

import com.google.gson.JsonElement
import io.reactivex.Flowable
import javax.inject.Inject

class RealtimeMessageMapperFactory @Inject constructor(
    private val realtimeApi: TmgRealtimeApi
) {
    /**
     * The topic is read only by the default provider; supplying topicProvider makes it unused.
     */
    fun <T : Any> create(application: String, topic: String, messageType: String, topicProvider: () -> Flowable<TopicEvent> = { realtimeApi.authenticatedEvents(topic) }, mapper: (JsonElement) -> T): RealtimeMessageMapper<T> {
        return RealtimeMessageMapper(application, messageType, topicProvider, mapper)
    }
}
