/*
 * Carries a location to and from JSON through Gson. The key names are companion constants, and
 * TmgLocationPatch reuses them so both classes write the same keys.
 */
package io.wondrous.sns.api.tmg.profile.model

import androidx.annotation.Size

import com.google.gson.annotations.SerializedName

data class TmgLocation(
        @field:SerializedName(COUNTRY) @Size(2) val country: String? = null,
        @field:SerializedName(STATE) @Size(min = 0, max = 2) val state: String? = null,
        @field:SerializedName(CITY) val city: String? = null,
        @field:SerializedName(LATITUDE) val latitude: Double? = null,
        @field:SerializedName(LONGITUDE) val longitude: Double? = null
) {
    companion object {
        const val COUNTRY: String = "country"
        const val STATE: String = "state"
        const val CITY: String = "city"
        const val LATITUDE: String = "latitude"
        const val LONGITUDE: String = "longitude"
    }
}
