/*
 * Gson body that posts a verification pose with its photo_s3_path.
 */
package com.rensavik.android.features.v8.api

import com.google.gson.annotations.SerializedName

data class IdentityVerificationRequest(
    @SerializedName("pose")
    val pose: String,
    @SerializedName("photo_s3_path")
    val path: String
)
