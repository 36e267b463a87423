/*
 * Image preprocessing options for an upload, read and written by Gson under the serialized names
 * shown; quality and megapixel caps default to null rather than a number.
 */
package sns.media.uploader

import androidx.annotation.FloatRange
import com.google.gson.annotations.SerializedName

data class ImageUploadConfig(
  @SerializedName("normalizeRotation")
  val normalizeRotation: Boolean = true,

  @SerializedName("compressFormat")
  val compressFormat: CompressFormat = CompressFormat.JPG,

  @SerializedName("compressionQuality")
  @FloatRange(from = 0.0, to = 1.0)
  val compressionQuality: Float? = null,

  /**
   * Maximum megapixels of the image.
   */
  @SerializedName("maxMpx")
  @FloatRange(from = 0.0)
  val maxMpx: Float? = null,
) {
  enum class CompressFormat {
    /**
     * Gson reads and writes these constants as the lowercase strings jpg and png.
     */
    @SerializedName("jpg")
    JPG,
    @SerializedName("png")
    PNG,
  }
}
