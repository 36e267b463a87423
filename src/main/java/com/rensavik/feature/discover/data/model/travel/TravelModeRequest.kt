/*
 * Gson payload with coordinates, a location label and a travelling-when id that defaults to 1;
 * Wrapper nests it under "profile_travel".
 */
package com.rensavik.feature.discover.data.model.travel

import com.google.gson.annotations.SerializedName

data class TravelModeRequest(
    val lat: Double,
    val lng: Double,
    val location: String,
    @SerializedName("when_are_you_travelling_id") val travellingWhen: Int = 1
) {
    data class Wrapper(
        @SerializedName("profile_travel") val request: TravelModeRequest
    )
}
