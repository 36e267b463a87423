/*
 * Lists the kinds of bridge messages; Gson reads and writes each constant under the lowercase JSON
 * name in its @SerializedName.
 */
package com.selvetor.verification.model

import com.google.gson.annotations.SerializedName

internal enum class VerificationWebJsBridgeMessageType {
    @SerializedName("result")
    RESULT,

    @SerializedName("expired_token")
    EXPIRED_TOKEN,

    @SerializedName("load_error")
    LOAD_ERROR,

    @SerializedName("user_cancelled")
    USER_CANCELLED,

    @SerializedName("sdk_error")
    FACETEC_SDK_INITIALIZATION_ERROR
}
