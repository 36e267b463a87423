/*
 * Gson model of the streams payload: a result holds broadcasts, and each broadcast carries a
 * viewer count, an id and the broadcaster's name and picture.
 */
package com.rensavik.android.features.vls.api.streams

import com.google.gson.annotations.SerializedName

class VLSStreamsResponse(result: Result) {

    class Result(val broadcasts: List<BroadCast> = emptyList())

    class BroadCast(
        val totalViewers: Int = 0,
        @SerializedName("objectId") @JvmField val broadcastId: String = "",
        val userDetails: UserDetails,
    ) {
        var profileId: Long = -1L
    }

    class UserDetails(
        @SerializedName("firstName") @JvmField val name: String = "",
        val profilePic: ProfilePic = ProfilePic("", ""),
    )

    /**
     * large is only a constructor parameter, so only square is kept as a property.
     */
    class ProfilePic(
        large: String,
        val square: String,
    )
}
