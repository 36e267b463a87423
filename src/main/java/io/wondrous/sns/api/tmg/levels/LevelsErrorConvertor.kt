/*
 * Turns HTTP failures from the levels service into exceptions: status 503 becomes
 * TmgServiceUnavailableException, and every other status falls through to the shared
 * TmgErrorConverter handling with the body and code unchanged.
 */
package io.wondrous.sns.api.tmg.levels

import com.google.gson.Gson
import io.wondrous.sns.api.tmg.exception.giftorders.TmgErrorConverter
import io.wondrous.sns.api.tmg.exception.giftorders.TmgServiceUnavailableException
import java.net.HttpURLConnection
import javax.inject.Inject

class LevelsErrorConvertor @Inject constructor(gson: Gson) : TmgErrorConverter(gson) {
    override fun convertHttpError(responseBody: String?, statusCode: Int): Exception? =
        when (statusCode) {
            HttpURLConnection.HTTP_UNAVAILABLE -> TmgServiceUnavailableException()
            else -> super.convertHttpError(responseBody, statusCode)
        }
}
