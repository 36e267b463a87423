/*
 * Gson model for one travelling-when entry, an id and its title, which Wrapper reads from
 * "when_are_you_travelling".
 */
package com.rensavik.feature.discover.data.model.travel

import com.google.gson.annotations.SerializedName

data class TravellingWhenLookup(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String
) {
    data class Wrapper(
        @SerializedName("when_are_you_travelling") val data: TravellingWhenLookup
    )
}
