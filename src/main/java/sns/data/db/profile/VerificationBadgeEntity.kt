/*
 * Gson-mapped verification badge: a non-null type and a grant_date held as Long.
 */
package sns.data.db.profile

import com.google.gson.annotations.SerializedName

data class VerificationBadgeEntity(
    @SerializedName("type") val type: String,
    @SerializedName("grant_date") val grantDate: Long
)
