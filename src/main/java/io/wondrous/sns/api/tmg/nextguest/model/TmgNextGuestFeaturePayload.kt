/*
 * Gson model bundling game preferences, the current contestant, an incompatibleAction string and
 * the queue count.
 */
package io.wondrous.sns.api.tmg.nextguest.model

import com.google.gson.annotations.SerializedName

data class TmgNextGuestFeaturePayload(
    @SerializedName("gamePreferences") val gamePreference: TmgNextGuestGameData,
    @SerializedName("participantInfo") val participantInfo: TmgNextGuestContestantData?,
    @SerializedName("incompatibleAction") val incompatibleAction: String,
    @SerializedName("queueCount") val queueCount: Int
)
