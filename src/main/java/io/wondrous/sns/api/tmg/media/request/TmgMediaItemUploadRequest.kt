/*
 * Describes one media file to be uploaded, serialized by Gson with each JSON key matching its
 * property name.
 */
package io.wondrous.sns.api.tmg.media.request

import com.google.gson.annotations.SerializedName

/**
 * isPrivate defaults to false when omitted in Kotlin, and parts is the only field that may be
 * null.
 */
data class TmgMediaItemUploadRequest(
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("fileSize")
    val fileSize: Long,
    @SerializedName("isPrivate")
    val isPrivate: Boolean = false,
    @SerializedName("md5")
    val md5: String,
    @SerializedName("parts")
    val parts: Int?,
    @SerializedName("provider")
    val provider: String,
    @SerializedName("type")
    val type: String
)
