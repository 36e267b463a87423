/*
 * A serializable location in which every field is optional, with NONE as the all-null default.
 */
package io.wondrous.sns.data.model

import androidx.annotation.Size
import java.io.Serializable

data class SnsLocation(
    @Size(2) val country: String? = null,
    @Size(min = 0, max = 2) val state: String? = null,
    val city: String? = null,
    val coordinates: Coordinates? = null
) : Serializable {

    /**
     * Only city is checked, so country and state may still be null.
     */
    val isMinRequiredFieldsSet: Boolean get() = city != null

    data class Coordinates(val latitude: Double, val longitude: Double) : Serializable

    companion object {
        val NONE: SnsLocation = SnsLocation()
    }
}
