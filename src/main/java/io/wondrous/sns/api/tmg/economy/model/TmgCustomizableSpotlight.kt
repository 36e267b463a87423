/*
 * Gson model holding the spotlight duration as a non-null Long.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class TmgCustomizableSpotlight(
    @SerializedName("duration")
    val duration: Long
)
