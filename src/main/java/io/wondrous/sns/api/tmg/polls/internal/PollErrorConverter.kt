/*
 * Turns a failed poll HTTP response into a poll-specific exception when its JSON body matches a
 * known poll error. Otherwise it defers to the shared TmgErrorConverter. A 403 body is parsed as a
 * vote exception and kept only if its type is VOTE_LIMIT_REACHED. A 400 body is parsed as a
 * guideline violation and kept only for GUIDELINE_VIOLATION.
 */
package io.wondrous.sns.api.tmg.polls.internal

import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.wondrous.sns.api.tmg.exception.TmgGuidelineViolationException
import io.wondrous.sns.api.tmg.exception.TmgViolationType
import io.wondrous.sns.api.tmg.exception.giftorders.TmgErrorConverter
import io.wondrous.sns.api.tmg.exception.polls.TmgPollVoteException
import io.wondrous.sns.api.tmg.exception.polls.TmgPollVoteExceptionType
import java.net.HttpURLConnection
import javax.inject.Inject

internal class PollErrorConverter @Inject constructor(gson: Gson) : TmgErrorConverter(gson) {

    override fun convertHttpError(responseBody: String?, statusCode: Int): Exception? {
        val exception = when (statusCode) {
            HttpURLConnection.HTTP_FORBIDDEN -> {
                responseBody?.let {
                    try {
                        gson.fromJson(it, TmgPollVoteException::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                }?.takeIf { it.type == TmgPollVoteExceptionType.VOTE_LIMIT_REACHED }
            }
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                responseBody?.let {
                    try {
                        gson.fromJson(it, TmgGuidelineViolationException::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                }?.takeIf { it.type == TmgViolationType.GUIDELINE_VIOLATION }
            }
            else -> null
        }
        // Reached for other statuses, a null body or an unmatched type, such as a 403 whose type
        // is not VOTE_LIMIT_REACHED.
        return exception ?: super.convertHttpError(responseBody, statusCode)
    }
}
