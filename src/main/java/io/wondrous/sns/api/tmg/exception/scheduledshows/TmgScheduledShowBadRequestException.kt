/*
 * Exception for a 400 scheduled-show response that holds every entry of its JSON errors array.
 */
package io.wondrous.sns.api.tmg.exception.scheduledshows

import com.google.gson.annotations.SerializedName

class TmgScheduledShowBadRequestException(
    @SerializedName("errors")
    val exceptions: List<TmgScheduledShowsException>
): Exception()
