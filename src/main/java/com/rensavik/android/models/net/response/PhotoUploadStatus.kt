/*
 * Upload review states. Gson maps the lowercase JSON strings onto these constants through their
 * SerializedName values.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

enum class PhotoUploadStatus {
    @SerializedName("approved")
    APPROVED,

    @SerializedName("pending")
    PENDING,

    @SerializedName("rejected")
    REJECTED
}
