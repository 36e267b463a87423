/*
 * Describes one entry of a profile batch request as a relative URL plus an HTTP method.
 */
package io.wondrous.sns.api.tmg.profile.request

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmStatic

data class ProfileBatchRequest(
    @SerializedName("url") val url: String,
    @SerializedName("method") val method: String = "GET"
) {
    companion object {
        /**
         * Builds a request for user 42 with url "/users/42", leaving method at its "GET" default.
         */
        @JvmStatic
        fun from(networkUserId: String): ProfileBatchRequest = ProfileBatchRequest("/users/$networkUserId")
    }
}
