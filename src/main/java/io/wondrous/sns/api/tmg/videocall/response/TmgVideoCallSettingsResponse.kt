/*
 * Gson-mapped response reporting whether this user accepts video calls.
 */
package io.wondrous.sns.api.tmg.videocall.response

import com.google.gson.annotations.SerializedName

data class TmgVideoCallSettingsResponse(
        @SerializedName("acceptVideoCalls")
        val acceptVideoCalls: Boolean
)
