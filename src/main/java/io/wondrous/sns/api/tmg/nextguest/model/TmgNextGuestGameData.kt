/*
 * Game settings from Gson; allowRepeats is a String, not a Boolean.
 */
package io.wondrous.sns.api.tmg.nextguest.model

import com.google.gson.annotations.SerializedName

data class TmgNextGuestGameData(
    @SerializedName("gameId") val gameId : String,
    @SerializedName("allowRepeats") val allowRepeats : String
)
