/*
 * Builds a JPEG thumbnail of an image or video file in a temp file while the object is
 * constructed. Images are decoded and cropped to at most 480 px per side, while videos have a
 * frame cropped to 480x480. The EXIF rotation is then applied. Other mime types or a failed write
 * make the constructor throw, so isReady turns true only once the JPEG has been written.
 */
package com.rensavik.commons.feature.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ThumbnailUtils
import android.provider.MediaStore
import com.rensavik.commons.core.file.FileTools
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidObjectException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class TempThumbnail(file: File) {

    private val _ready = MutableStateFlow(false)

    val tempFile: File
    val isReady: StateFlow<Boolean> = _ready

    init {
        val thumbnail = when {
            FileTools.getFileMimeType(file).contains("image") -> {
                val mBitmap = BitmapFactory.decodeFile(file.path)
                // Each side is capped at the source's own size, so a 300x1000 image gives a
                // 300x480 thumbnail.
                val thumbnail = ThumbnailUtils.extractThumbnail(
                    BitmapFactory.decodeFile(file.path), minOf(480, mBitmap.width), minOf(480, mBitmap.height))
                mBitmap.recycle();
                thumbnail
            }
            FileTools.getFileMimeType(file).contains("video") -> {
                val bmThumbnail =
                    ThumbnailUtils.createVideoThumbnail(file.path, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND)
                ThumbnailUtils.extractThumbnail(bmThumbnail, 480, 480)
            }
            else -> { throw InvalidObjectException("File must be image or video type") }
        }!!

        val imageRotation = ImageTools.getImageRotation(file)
        val matrix = Matrix()
        matrix.postRotate(imageRotation)
        val rotatedThumbnail = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.width, thumbnail.height, matrix, true)

        val name = file.name
        // The prefix is the name without its last extension plus THUMB, so clip.mp4 gives
        // clipTHUMB.
        tempFile = File.createTempFile(name.substringBeforeLast(".", name).plus("THUMB"), ".jpg")

        // use closes the stream even when compress throws.
        val written = FileOutputStream(tempFile).use {
            rotatedThumbnail.compress(Bitmap.CompressFormat.JPEG, 85, it)
        }
        if (!written) {
            throw IOException("Error when writing thumbnail to file")
        }

        _ready.update { true }
    }
}
