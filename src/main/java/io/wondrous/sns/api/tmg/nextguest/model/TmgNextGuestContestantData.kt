/*
 * Holds one contestant's details as Gson reads them from JSON, with each SerializedName fixing the
 * key used on the wire.
 */
package io.wondrous.sns.api.tmg.nextguest.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto

data class TmgNextGuestContestantData(
    @SerializedName("userNetworkId") val userNetworkId: String,
    @SerializedName("streamClientId") val streamClientId: String,
    @SerializedName("timeLeft") val timeLeftSeconds: Long,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("images") val images: List<TmgProfilePhoto>?
)
