package sns.media.uploader

import com.google.gson.annotations.SerializedName

/**
 * Video settings of an upload configuration, the counterpart of [ImageUploadConfig]: the
 * parameters a video is processed with (its maximum length and export quality, a
 * sns.media.processor.VideoExportQuality name). Null means no limit / the source quality.
 */
data class VideoUploadConfig(
  @SerializedName("maxLengthSeconds")
  val maxLengthSeconds: Float? = null,

  @SerializedName("exportQuality")
  val exportQuality: String? = null,
)
