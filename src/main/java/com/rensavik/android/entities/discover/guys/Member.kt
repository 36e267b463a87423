/*
 * Maps a member from JSON with Gson: the id goes through an unsigned-long adapter, the status
 * comes from the status_icon key, and photos come as a list of PhotoWrapper.
 */
package com.rensavik.android.entities.discover.guys

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.utils.JsonUtils

class Member(
    @JvmField @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class) val id: Long,
    @JvmField @SerializedName("status_icon") val statusIcon: StatusIcon,
    @JvmField val photos: ArrayList<PhotoWrapper>
)
