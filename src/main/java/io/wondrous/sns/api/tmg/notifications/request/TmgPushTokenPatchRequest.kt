/*
 * Gson body that sets a push token's active flag, false unless given.
 */
package io.wondrous.sns.api.tmg.notifications.request

import com.google.gson.annotations.SerializedName

data class TmgPushTokenPatchRequest(
        @SerializedName("active") val isActive: Boolean = false
)
