package com.rensavik.feature.chat.domain.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.rensavik.commons.base.data.StableModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaMessageUpload(
    @SerializedName("id")
    override val id: Long,
    @SerializedName("media_url")
    val url: String,
    @SerializedName("mime_type")
    val type: String,
    @SerializedName("thumbnail_url")
    val thumbnail: String,
    val duration: Long? = null
) : Parcelable, StableModel<Long> {
    override val key = id

    val isVideo get() = type.contains("video")

    companion object
}
