/*
 * Holds image-encoding options: a megapixel limit, an output format, a quality from 0.0 to 1.0 and
 * a rotation flag. These are plain constructor parameters, not stored properties.
 */
package sns.media.processor

import androidx.annotation.FloatRange

class ImageProcessingParams(
    maxMpxConstraint: MpxConstraint = MpxConstraint.NoConstraint,
    compressFormat: CompressFormat = CompressFormat.JPEG,
    @FloatRange(0.0, 1.0) quality: Float = 0.95f,
    normalizeRotation: Boolean = false,
) {
    companion object {}

    enum class CompressFormat {
        JPEG,
        PNG;


        /**
         * Maps each format to Android's Bitmap.CompressFormat of the same name; the when covers
         * every value, so it needs no else branch.
         */
        internal fun toBitmapCompressFormat(): android.graphics.Bitmap.CompressFormat {
            return when (this) {
                JPEG -> android.graphics.Bitmap.CompressFormat.JPEG
                PNG -> android.graphics.Bitmap.CompressFormat.PNG
            }
        }
    }

    /**
     * Either a cap of at least one megapixel or NoConstraint, which is the default.
     */
    sealed class MpxConstraint {
        data class MaxMpx(@FloatRange(from = 1.0) val value: Float) : MpxConstraint()
        object NoConstraint : MpxConstraint()
    }
}
