/*
 * A singleton-scoped holder that exposes the injected ParseClient and one RxLiveQuery, built from
 * the context and logger at construction.
 */
package io.wondrous.sns.api.parse

import android.content.Context
import io.wondrous.sns.api.parse.rx.RxLiveQuery
import io.wondrous.sns.logger.SnsLogger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ParseChatApi @Inject constructor(
    val parseClient: ParseClient,
    context: Context,
    logger: SnsLogger
) {
    val rxLiveQuery: RxLiveQuery = RxLiveQuery(context, logger)
}
