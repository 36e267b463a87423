/*
 * Gson model for the authorize response; JSON key "url" fills redirectUrl.
 */
package io.wondrous.sns.api.tmg.connect.response

import com.google.gson.annotations.SerializedName

data class TmgAuthorization(
    @SerializedName("url")
    val redirectUrl: String
)
