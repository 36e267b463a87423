package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.JsonUtils

/** Model for the wrapper data on forwarded profiles  */
class ProfileForward(@JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class)
                     @SerializedName("member_id")
                     @JvmField val memberId: Long)
