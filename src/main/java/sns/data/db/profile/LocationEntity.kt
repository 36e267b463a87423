/*
 * Location mapped by Gson with every field nullable; the @Size hints expect a two-character
 * country and a state of at most two characters.
 */
package sns.data.db.profile

import androidx.annotation.Size

import com.google.gson.annotations.SerializedName

data class LocationEntity(
    @SerializedName("country") @Size(2) val country: String? = null,
    @SerializedName("state") @Size(min = 0, max = 2) val state: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null
)
