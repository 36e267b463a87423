/*
 * A singleton-scoped holder that builds one RxLiveQuery from the injected context and logger at
 * construction.
 */
package io.wondrous.sns.api.parse

import android.content.Context
import io.wondrous.sns.api.parse.rx.RxLiveQuery
import io.wondrous.sns.logger.SnsLogger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ParseBroadcastApi @Inject constructor(
    context: Context,
    logger: SnsLogger
) {

    val rxLiveQuery: RxLiveQuery = RxLiveQuery(context, logger)
}
