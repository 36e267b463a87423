package io.wondrous.sns.api.parse

import android.content.Context
import io.reactivex.Single
import io.wondrous.sns.api.parse.request.ParseFunctionRequest
import io.wondrous.sns.api.parse.rx.RxLiveQuery
import io.wondrous.sns.logger.SnsLogger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, one instance per injector captures the context and logger once.
 */
@Singleton
class ParseVideoGuestApi @Inject constructor(
        context: Context,
        logger: SnsLogger,
        val parseClient: ParseClient
) {

        internal val rxLiveQuery: RxLiveQuery = RxLiveQuery(context, logger)

        /**
         * Returns the "result" entry of a cloud function response when it is a list, otherwise an empty list.
         */
        internal fun resultList(response: Map<String, Any?>): List<*> =
                response["result"] as? List<*> ?: emptyList<Any?>()

        /**
         * The guest requests still waiting on the broadcaster of [broadcastId].
         */
        fun getGuestBroadcastRequests(broadcastId: String): Single<List<*>> =
                guestBroadcasts("sns-video:getGuestBroadcastRequests", broadcastId)

        /**
         * The guests broadcasting now in [broadcastId].
         */
        fun getActiveGuestBroadcasts(broadcastId: String): Single<List<*>> =
                guestBroadcasts("sns-video:getActiveGuestBroadcasts", broadcastId)

        private fun guestBroadcasts(function: String, broadcastId: String): Single<List<*>> =
                ParseFunctionRequest<Map<String, Any?>>(function)
                        .apply { mParams["broadcastId"] = broadcastId }
                        .single(parseClient)
                        .map(::resultList)

        companion object
}
