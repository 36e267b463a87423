/*
 * One entry of a 412 errors array, holding its limit type and an optional limitResetsAt value.
 */
package io.wondrous.sns.api.tmg.exception.scheduledshows

import com.google.gson.annotations.SerializedName

class TmgScheduledShowsLimitException(
    @SerializedName("type")
    val type: ScheduledShowsLimitsEnum,
    @SerializedName("limitResetsAt")
    val limitResetsTimestamp: Long?
)
