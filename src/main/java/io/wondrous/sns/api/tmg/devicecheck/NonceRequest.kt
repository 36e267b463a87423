/*
 * Request body carrying device and user identifiers, serialized with snake_case JSON keys.
 */
package io.wondrous.sns.api.tmg.devicecheck

import com.google.gson.annotations.SerializedName

data class NonceRequest(
        @SerializedName("device_id")
        val deviceId: String,
        @SerializedName("user_id")
        val userId: String
)
