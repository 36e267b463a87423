package io.wondrous.sns.api.parse

import android.content.Context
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

        private val rxLiveQuery: RxLiveQuery = RxLiveQuery(context, logger)

        /**
         * Returns the "result" entry of a cloud function response when it is a list, otherwise an empty list.
         */
        internal fun resultList(response: Map<String, Any?>): List<*> =
                response["result"] as? List<*> ?: emptyList<Any?>()

        companion object
}
