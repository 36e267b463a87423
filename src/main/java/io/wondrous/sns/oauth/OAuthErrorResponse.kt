/*
 * Gson-mapped OAuth error body in which every field is nullable, so any missing field ends up
 * null.
 */
package io.wondrous.sns.oauth

import com.google.gson.annotations.SerializedName

data class OAuthErrorResponse(
    @SerializedName("error") val error: String? = null,
    @SerializedName("error_description") val error_description: String? = null,
    @SerializedName("error_uri") val error_uri: String? = null
) {
    companion object
}
