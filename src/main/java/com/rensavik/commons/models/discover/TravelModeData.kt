/*
 * Holds a travel-mode place as coordinates, a label, an optional expiry and a travelling-when code
 * that Gson reads from a snake_case key; @Keep holds the class through shrinking.
 */
package com.rensavik.commons.models.discover

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

@Keep
data class TravelModeData(
    val id: Long,
    val lat: Double,
    val lng: Double,
    val location: String,
    val expiresAt: ZonedDateTime? = null,
    @SerializedName("when_are_you_travelling_id")
    val travellingWhen: Int
) {
    // Equality looks at position, location and expiry only; id and travellingWhen are ignored.
    override fun equals(other: Any?) =
        (other as? TravelModeData)
            ?.let { it.lat == lat && it.lng == lng && it.location == location && it.expiresAt == expiresAt } ?: false

    /**
     * Adding 0.0 turns -0.0 into 0.0 before boxing, so values that == treats as equal also hash
     * equally.
     */
    override fun hashCode() = listOf(lat + 0.0, lng + 0.0, location, expiresAt).hashCode()

}
