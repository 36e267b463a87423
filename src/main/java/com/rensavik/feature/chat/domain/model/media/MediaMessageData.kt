/*
 * Holds one chat media attachment, either as server paths or as a local upload, and decides which
 * one to show. When mediaUpload is set, its type, url and thumbnail take precedence over the plain
 * fields. Every string field defaults to empty, so an object built from an upload alone is still
 * complete.
 */
package com.rensavik.feature.chat.domain.model.media

import com.google.gson.annotations.SerializedName
import com.rensavik.feature.chat.domain.model.MediaMessageUpload
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaMessageData(
  @SerializedName("thumbnail_s3_path", alternate = ["thumbnail_url"])
  @Json(name = "thumbnail_url")
  val thumbnailUrl: String = "",
  @SerializedName("media_s3_path", alternate = ["media_url"])
  @Json(name = "media_url")
  val mediaUrl: String = "",
  val originalPath: String = "",
  @SerializedName("mime_type")
  @Json(name = "mime_type")
  val type: String = "",
  val mediaUpload: MediaMessageUpload? = null,
  @SerializedName("media_message_upload_id")
  @Json(name = "media_message_upload_id")
  // Defaults to the id of the attached upload, if any.
  val uploadId: Long? = mediaUpload?.id
) : MediaData {
  /**
   * Builds from an upload alone, so uploadId becomes upload.id.
   */
  constructor(
    upload: MediaMessageUpload
  ) : this(mediaUpload = upload)
  /**
   * Checks for video before image. For example, "video/mp4" gives VIDEO and "" gives INVALID.
   */
  val dataType: MediaData.Type get() {
    if ((mediaUpload?.type ?: type).contains("video")) {
      return MediaData.Type.VIDEO
    }
    if ((mediaUpload?.type ?: type).contains("image")) {
      return MediaData.Type.IMAGE
    }
    return MediaData.Type.INVALID
  }
  val media: String get() {
    return mediaUpload?.url ?: mediaUrl
  }
  val thumbnail: String get() {
    return mediaUpload?.thumbnail ?: thumbnailUrl
  }
}
