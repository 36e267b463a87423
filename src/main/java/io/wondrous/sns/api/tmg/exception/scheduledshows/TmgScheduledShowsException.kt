/*
 * One entry of a 400 errors array, holding its BadRequestEnum type and an optional weeksNumber
 * value.
 */
package io.wondrous.sns.api.tmg.exception.scheduledshows

import com.google.gson.annotations.SerializedName

class TmgScheduledShowsException(

    @SerializedName("type")
    val type: BadRequestEnum,
    @SerializedName("weeksNumber")
    val weeks: Int?
)
