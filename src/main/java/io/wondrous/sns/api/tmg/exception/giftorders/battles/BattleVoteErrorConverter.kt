/*
 * Maps a 409 conflict on a battle vote to a round-expired exception without reading the body.
 * Every other status gets null from the when, so the parent gift-order conversion runs with the
 * body and code unchanged.
 */
package io.wondrous.sns.api.tmg.exception.giftorders.battles

import com.google.gson.Gson
import io.wondrous.sns.api.tmg.exception.giftorders.GiftOrderErrorConverter
import java.net.HttpURLConnection
import javax.inject.Inject

class BattleVoteErrorConverter @Inject constructor(
    gson: Gson
) : GiftOrderErrorConverter(gson) {
    override fun convertHttpError(responseBody: String?, statusCode: Int): Exception? {
        return when (statusCode) {
            HttpURLConnection.HTTP_CONFLICT -> TmgBattleRoundExpiredException()
            else -> null
        } ?: super.convertHttpError(responseBody, statusCode)
    }
}
