/*
 * Turns failed scheduled-show HTTP responses into typed exceptions by parsing the body with the
 * inherited Gson. A 400 body becomes a TmgScheduledShowBadRequestException and a 412 body becomes
 * a TmgScheduledShowsLimitExceptions. Each lists every entry of the errors array, and callers read
 * each entry's type and extra fields. Any other status, a null body or a body that Gson rejects
 * yields null. Unlike the battle converter, this one never falls back to the parent's conversion.
 */
package io.wondrous.sns.api.tmg.exception.scheduledshows

import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.wondrous.sns.api.tmg.exception.giftorders.TmgErrorConverter
import java.net.HttpURLConnection

class TmgScheduledShowsErrorConverter(gson: Gson) : TmgErrorConverter(gson) {
    /**
     * Returns the parsed exception object itself, because also hands back its receiver. For
     * example, a 412 response with two errors entries yields one exception whose list has size 2.
     */
    override fun convertHttpError(responseBody: String?, statusCode: Int): Exception? {
        return when (statusCode) {
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                // A null body skips parsing, and this branch yields null.
                responseBody?.let {
                    (try {
                        gson.fromJson(
                            responseBody,
                            TmgScheduledShowBadRequestException::class.java
                        )
                    } catch (e: JsonParseException) {
                        // Malformed JSON is swallowed here, so the caller gets null instead of a
                        // parse failure.
                        null
                    })?.also {
                        // The nullable cast matters because Gson leaves type null when the string
                        // matches no BadRequestEnum constant. A when over a null enum value
                        // without the cast would throw a NullPointerException, but with it the
                        // null branch matches.
                        it.exceptions.forEach { exception ->
                            when (exception.type as BadRequestEnum?) {
                                null -> {}
                                BadRequestEnum.START_TIME_INVALID -> {
                                    TmgScheduledShowBadRequestException::class.java
                                }
                                BadRequestEnum.START_DATE_INVALID -> {
                                    TmgScheduledShowBadRequestException::class.java
                                }
                                BadRequestEnum.ADVANCED_SCHEDULING -> {
                                    TmgScheduledShowBadRequestException::class.java
                                }
                                BadRequestEnum.NOT_ELIGIBLE_TITLE -> {
                                    TmgScheduledShowBadRequestException::class.java
                                }
                                BadRequestEnum.NOT_ELIGIBLE_DESCRIPTION -> {
                                    TmgScheduledShowBadRequestException::class.java
                                }
                            }
                        }
                    }
                }
            }
            // Handled the same way as the 400 case, but each parsed entry may also carry
            // limitResetsAt.
            HttpURLConnection.HTTP_PRECON_FAILED -> {
                responseBody?.let {
                    (try {
                        gson.fromJson(
                            responseBody,
                            TmgScheduledShowsLimitExceptions::class.java
                        )
                    } catch (e: JsonParseException) {
                        null
                    })?.also {
                        // Uses the same nullable cast as the 400 case, so an unknown limit string
                        // arrives as a null type and lands in the null branch.
                        it.exceptions.forEach { exception ->
                            when (exception.type as ScheduledShowsLimitsEnum?) {
                                null -> {}
                                ScheduledShowsLimitsEnum.DAILY_LIMIT -> {
                                    TmgScheduledShowsLimitExceptions::class.java
                                }
                                ScheduledShowsLimitsEnum.WEEKLY_LIMIT -> {
                                    TmgScheduledShowsLimitExceptions::class.java
                                }
                                ScheduledShowsLimitsEnum.NOT_ELIGIBLE_RANK -> {
                                    TmgScheduledShowsLimitExceptions::class.java
                                }
                                ScheduledShowsLimitsEnum.ALREADY_SCHEDULED -> {
                                    TmgScheduledShowsLimitExceptions::class.java
                                }
                            }
                        }
                    }
                }
            }
            else -> null
        }
    }
}
