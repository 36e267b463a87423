/*
 * Holds profile counters read by Gson. Every parameter has a default, so JSON keys that are absent
 * stay zero.
 */
package io.wondrous.sns.api.tmg.profile.model

import com.google.gson.annotations.SerializedName

data class TmgCounters(
    @SerializedName("lifeTimeDiamonds") val lifeTimeDiamonds: Long = 0,
    @SerializedName("weekDiamonds") val weekDiamonds: Long = 0,
    @SerializedName("totalFollowers") val totalFollowers: Int = 0
)
