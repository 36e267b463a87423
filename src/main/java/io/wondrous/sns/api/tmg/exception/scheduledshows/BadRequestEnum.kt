/*
 * Maps the hyphenated error strings in a 400 scheduled-show response to constants, which the
 * scheduled-shows converter reads as each entry's type. Gson leaves the type null for a string not
 * listed here.
 */
package io.wondrous.sns.api.tmg.exception.scheduledshows

import com.google.gson.annotations.SerializedName

enum class BadRequestEnum {
    @SerializedName("show-startTime-invalid")
    START_TIME_INVALID,
    @SerializedName("show-startDate-invalid")
    START_DATE_INVALID,
    @SerializedName("show-startTimestamp-not-available")
    ADVANCED_SCHEDULING,
    @SerializedName("show-title-not-eligible")
    NOT_ELIGIBLE_TITLE,
    @SerializedName("show-description-not-eligible")
    NOT_ELIGIBLE_DESCRIPTION
}
