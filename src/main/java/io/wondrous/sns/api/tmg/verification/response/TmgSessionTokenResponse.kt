/*
 * Holds the session token string that Gson reads from the sessionToken JSON field.
 */
package io.wondrous.sns.api.tmg.verification.response

import com.google.gson.annotations.SerializedName

data class TmgSessionTokenResponse(
    @SerializedName("sessionToken")
    val sessionToken: String
)
