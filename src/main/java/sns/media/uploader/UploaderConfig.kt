/*
 * Upload settings serialized by Gson, defaulting to 50 MiB chunks (52,428,800 bytes), 10 attempts,
 * a zero timeout, default image settings, no video settings and data compression on.
 */
package sns.media.uploader

import androidx.annotation.IntRange
import com.google.gson.annotations.SerializedName

data class UploaderConfig(
  // Default chunk size is 50MB
  @SerializedName("chunkSize")
  val chunkSizeInBytes: Long = 50L * 1024 * 1024,

  @SerializedName("maxAttempts")
  val maxUploadAttempts: Int = 10,

  /**
   *  upload timeout in seconds
   */
  @SerializedName("uploadTimeoutSeconds")
  @IntRange(from = 0)
  val uploadTimeoutSeconds: Int = 0,

  @SerializedName("imageConfig")
  val imageUploadConfig: ImageUploadConfig? = ImageUploadConfig(),

  @SerializedName("videoConfig")
  val videoUploadConfig: VideoUploadConfig? = null,

  @SerializedName("compressData")
  val compressData: Boolean = true,
) {
  /**
   * An empty companion still gives UploaderConfig.Companion as a target for extension functions.
   */
  companion object
}
