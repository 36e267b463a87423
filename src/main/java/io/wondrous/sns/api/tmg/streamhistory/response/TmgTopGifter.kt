package io.wondrous.sns.api.tmg.streamhistory.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgLocation
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto

/**
 * A viewer who gave gifts in a past stream, with the diamonds given in it.
 */
data class TmgTopGifter(
    @SerializedName("id") val userId: String,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("images") val images: List<TmgProfilePhoto> = emptyList(),
    @SerializedName("location") val location: TmgLocation? = null,
    @SerializedName("diamondsInStream") val diamondsInStream: Int = 0
)
