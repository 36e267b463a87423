/*
 * Gson-mapped profile photo with nullable square and large values and an optional id.
 */
package sns.data.db.profile

import com.google.gson.annotations.SerializedName

data class ProfilePhotoEntity (
    @SerializedName("square") val square: String?,
    @SerializedName("large") val large: String?,
    @SerializedName("id") val id: String? = null
)
