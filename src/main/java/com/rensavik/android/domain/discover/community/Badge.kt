/*
 * Defines a Gson-mapped community badge. Wrapper matches a payload in which the badge sits under
 * the "community_badge" key.
 */
package com.rensavik.android.domain.discover.community

import com.google.gson.annotations.SerializedName

data class Badge(
        @JvmField
        val name: String,
        @JvmField
        @SerializedName("image_url")
        val imageUrl: String,
        @JvmField
        @SerializedName("community_url")
        val communityUrl: String) {

    data class Wrapper(
            @JvmField
            @SerializedName("community_badge")
            val badge: Badge
    )
}
