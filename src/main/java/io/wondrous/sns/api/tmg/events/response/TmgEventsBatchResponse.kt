/*
 * Gson model of the reply to a batch upload: a status string, the count of events logged, and
 * per-event errors.
 */
package io.wondrous.sns.api.tmg.events.response

import com.google.gson.annotations.SerializedName

data class TmgEventsBatchResponse(
    @SerializedName("status") val status: String,
    @SerializedName("eventsLogged") val eventsLoggedCount: Int = 0,
    @SerializedName("errors") val eventErrors: List<TmgEventErrorItem> = emptyList()
)
