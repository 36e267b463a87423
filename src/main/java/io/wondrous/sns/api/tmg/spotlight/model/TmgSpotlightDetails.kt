/*
 * Pairs a TmgProfile with its spotlight item, as one element of the details response's items list.
 */
package io.wondrous.sns.api.tmg.spotlight.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgProfile

data class TmgSpotlightDetails(
        @SerializedName("profile") val profile : TmgProfile,
        @SerializedName("spotlight") val spotlightDetails : TmgSpotlightDetailsItem
)
