/*
 * Image processor with a private constructor, so it cannot be built from outside the class; its
 * nested Factory can be injected with a Context.
 */
package sns.media.processor

import android.content.Context
import android.media.ExifInterface
import javax.inject.Inject

class BitmapImageProcessor private constructor(val context: Context) :
    ImageProcessor {

    /**
     * Collects the EXIF tag names for orientation and GPS date stamp into a set that exists only
     * inside this block.
     */
    init {
        val exifAttributes = mutableSetOf<String>()
        exifAttributes.add(ExifInterface.TAG_ORIENTATION)
        exifAttributes.add(ExifInterface.TAG_GPS_DATESTAMP)
    }

    class Factory @Inject constructor(val context: Context) :
        ImageProcessor.Factory<BitmapImageProcessor>
}
