package com.rensavik.feature.chat.domain.model

import com.google.gson.annotations.SerializedName

data class MediaMessageUploadWrapper(
    @SerializedName("media_message_upload")
    val mediaMessageUpload: MediaMessageUpload
)
