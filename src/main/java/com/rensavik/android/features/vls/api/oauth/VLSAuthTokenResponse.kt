/*
 * Gson-mapped OAuth token body: every field is a mutable string that defaults to empty, so keys
 * missing from the JSON stay empty strings.
 */
package com.rensavik.android.features.vls.api.oauth

import com.google.gson.annotations.SerializedName

class VLSAuthTokenResponse(
    @SerializedName("access_token") @JvmField var accessToken: String = "",
    @SerializedName("token_type") @JvmField var tokenType: String = "",
    @SerializedName("expires_in") @JvmField var expiresIn: String = "",
    @SerializedName("scope") @JvmField var scope: String = "",
    @SerializedName("sub") @JvmField var sub: String = "",
    @SerializedName("iss") @JvmField var iss: String = "",
    @SerializedName("user_name") @JvmField var username: String = "",
    @SerializedName("jti") @JvmField var jti: String = ""
) {
    /**
     * Shows only the token, its type and its expiry, so "3600" prints as "expires: 3600 seconds".
     */
    override fun toString(): String {
        return "token: $accessToken, type: $tokenType, expires: $expiresIn seconds"
    }
}
