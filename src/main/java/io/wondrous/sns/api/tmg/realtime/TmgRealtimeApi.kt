/*
 * Declares the realtime operations: service presence, plain and authenticated topic event streams,
 * and socket listener registration.
 */
package io.wondrous.sns.api.tmg.realtime

import io.reactivex.Completable
import io.reactivex.Flowable
import io.wondrous.sns.api.tmg.realtime.internal.RealtimeSocketListener

interface TmgRealtimeApi {

    fun presence(vararg services: String): Completable
    fun events(topic: String): Flowable<TopicEvent>
    fun authenticatedEvents(topic: String): Flowable<TopicEvent>

    /**
     * Deprecated with an empty message; it may return null.
     */
    @Deprecated("")
    fun getUserId(): String?

    fun addStreamSocketListener(listener: RealtimeSocketListener)

    companion object {
        const val TAG = "TmgRealtimeApi"
    }
}
