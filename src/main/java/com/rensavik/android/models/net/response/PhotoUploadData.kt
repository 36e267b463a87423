/*
 * Open base for an upload's id and status. The id is parsed through
 * JsonUtils.UnsignedLongTypeAdapter, and the JSON key "state" fills status.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.JsonUtils

open class PhotoUploadData(
        @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class) @JvmField val id: Long,
        @SerializedName("state") @JvmField val status: PhotoUploadStatus)
