package com.rensavik.feature.chat.domain.model

import com.google.gson.annotations.SerializedName

data class MediaMessageUploads(
    @SerializedName("media_message_uploads")
    val mediaMessageUploads: List<MediaMessageUploadWrapper>
)
