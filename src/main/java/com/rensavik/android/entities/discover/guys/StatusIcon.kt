/*
 * Gives member status values, each mapped by Gson from a lowercase JSON string.
 */
package com.rensavik.android.entities.discover.guys

import com.google.gson.annotations.SerializedName

enum class StatusIcon {
    @SerializedName("active") ACTIVE,
    @SerializedName("online") ONLINE,
    @SerializedName("offline") OFFLINE,
    @SerializedName("none") NONE
}
