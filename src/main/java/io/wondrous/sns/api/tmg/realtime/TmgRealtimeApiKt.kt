/*
 * Narrows a topic event stream to events whose JSON "application" and "type" fields both equal the
 * given strings.
 */
package io.wondrous.sns.api.tmg.realtime

import io.reactivex.Flowable

fun Flowable<TopicEvent>.eventsOfAppAndType(
    application: String,
    messageType: String
): Flowable<TopicEvent> {
    return this.filter {
        val eventMessage = it.message.asJsonObject
        val eventApplication = eventMessage[TopicEvent.APPLICATION].asString

        // the type is only read once the application matches
        application == eventApplication && messageType == eventMessage[TopicEvent.TYPE].asString
    }
}
