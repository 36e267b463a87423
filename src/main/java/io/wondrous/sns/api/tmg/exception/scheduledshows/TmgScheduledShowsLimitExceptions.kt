/*
 * Exception for a 412 scheduled-show response that holds every entry of its JSON errors array.
 */
package io.wondrous.sns.api.tmg.exception.scheduledshows

import com.google.gson.annotations.SerializedName

class TmgScheduledShowsLimitExceptions(
    @SerializedName("errors")
    val exceptions: List<TmgScheduledShowsLimitException>
): Exception()
