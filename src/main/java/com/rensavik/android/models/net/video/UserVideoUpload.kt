/*
 * Upload metadata mapped to snake_case JSON keys, except audience, which keeps its field name.
 * segmentNumber and segmentTotal give this segment's position out of the total.
 */
package com.rensavik.android.models.net.video

import com.google.gson.annotations.SerializedName

class UserVideoUpload(
        @SerializedName("upload_url") @JvmField var uploadUrl: String,
        @SerializedName("caption") @JvmField val caption: String? = null,
        @JvmField var audience: String,
        @SerializedName("created_at") @JvmField var createdAt: Long,
        @SerializedName("allow_comments") @JvmField var allowComments: Boolean,
        @SerializedName("segment_number") @JvmField var segmentNumber: Int,
        @SerializedName("segment_total") @JvmField var segmentTotal: Int
)
