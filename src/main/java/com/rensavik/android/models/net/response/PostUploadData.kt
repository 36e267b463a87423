/*
 * Open response type for an uploaded post whose id is read through
 * JsonUtils.UnsignedLongTypeAdapter.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.JsonAdapter
import com.rensavik.android.utils.JsonUtils

open class PostUploadData(
    @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class)
    @JvmField val id: Long?,
    @JvmField val body: String?
)
