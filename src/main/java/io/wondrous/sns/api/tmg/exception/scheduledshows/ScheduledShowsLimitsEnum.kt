/*
 * Maps the limit error strings in a 412 scheduled-show response to constants, which the
 * scheduled-shows converter reads as each entry's type. The Kotlin names differ from the wire
 * strings.
 */
package io.wondrous.sns.api.tmg.exception.scheduledshows

import com.google.gson.annotations.SerializedName

enum class ScheduledShowsLimitsEnum {
    @SerializedName("show-out-of-daily-limit")
    DAILY_LIMIT,
    @SerializedName("show-out-of-weekly-limit")
    WEEKLY_LIMIT,
    @SerializedName("show-streamer-rank-not-eligible")
    NOT_ELIGIBLE_RANK,
    @SerializedName("show-startTime-already-scheduled")
    ALREADY_SCHEDULED
}
