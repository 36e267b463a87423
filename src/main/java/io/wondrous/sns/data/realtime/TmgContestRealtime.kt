/*
 * Streams one user's contest changes by subscribing to their general realtime channel, parsing
 * each message with Gson and keeping contest ones.
 */
package io.wondrous.sns.data.realtime

import com.google.gson.Gson
import io.reactivex.Flowable
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.messages.TmgUserContestChangedMessage
import javax.inject.Inject

class TmgContestRealtime @Inject constructor(
        private val realtimeApi: TmgRealtimeApi,
        private val gson: Gson
) : ContestRealtime {

    override fun userContestEvents(userId: String): Flowable<TmgUserContestChangedMessage>
            = realtimeApi.events("/general/user/$userId")
            .map { gson.fromJson(it.message, TmgRealtimeMessage::class.java) }
            .filter {
                it.application == ApplicationType.CONTESTS
            }
            .ofType(TmgUserContestChangedMessage::class.java)
}
