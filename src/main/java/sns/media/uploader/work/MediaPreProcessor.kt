/*
 * Turns one stored upload into a ProcessingResult. process loads the upload row, decides whether
 * the file is an image, and then either passes the id through or compresses into the cache and
 * records the new path through the DAO. Any failure is stored as an error result in the state
 * store and becomes ProcessingResult.Failed, so the Single itself does not fail. asDataBuilder
 * then turns the result into worker Data.
 */
package sns.media.uploader.work

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import androidx.work.Data
import com.meetme.utils.rxjava.now
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import kotlin.math.sqrt
import sns.media.uploader.ImageUploadConfig
import sns.media.uploader.UploaderConfig
import sns.media.uploader.db.MediaFileUpdate
import sns.media.uploader.db.MediaUploaderDao

/**
 * Prepares a stored upload's file before it is sent: an image is re-encoded as the upload
 * configuration's image settings ask (format, quality, maximum megapixels, upright rotation) into
 * the cache, and that file is uploaded in place of the original. Other media go as they are.
 */
internal class MediaPreProcessor @Inject constructor(
    private val context: Context,
    private val dao: MediaUploaderDao,
    private val stateStore: UploadStateStore
) {

    fun process(uploadId: String, configuration: UploaderConfig): Single<ProcessingResult> =
        dao.getUpload(uploadId)
            .flatMap { entity ->
                val imageConfig = configuration.imageUploadConfig
                // The content resolver's MIME type decides. Only when it is null does a
                // bounds-only decode count a positive width as an image.
                val isImage = context.contentResolver.getType(entity.originalUri)?.startsWith("image/")
                    ?: (BitmapFactory.Options().also { decodeBounds(entity.originalUri, it) }.outWidth > 0)
                // If compression is not asked for, no image settings exist, or the file is no
                // image, the upload id passes through and the stored file stays unchanged.
                if (!entity.compressData || imageConfig == null || !isImage) {
                    Single.just<ProcessingResult>(ProcessingResult.Processed(uploadId))
                } else {
                    Single.fromCallable { compress(uploadId, entity.originalUri, imageConfig) }
                        .flatMap { file ->
                            dao.updateFile(MediaFileUpdate(uploadId, file.absolutePath))
                                .andThen(Single.just<ProcessingResult>(ProcessingResult.Processed(uploadId)))
                        }
                }
            }
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { error: Throwable ->
                val result = UploadResult.Error(error.toString(), uploadId)
                // Storing the error can fail too; onErrorComplete drops that failure so the Failed
                // result still reaches the worker.
                stateStore.storeResult(uploadId, result)
                    .onErrorComplete()
                    .andThen(Single.just<ProcessingResult>(ProcessingResult.Failed(result)))
            }

    private fun decodeBounds(uri: Uri, options: BitmapFactory.Options) {
        // Reads only the size into outWidth and outHeight, with no pixels decoded. They stay
        // non-positive when the stream cannot be opened or decoded.
        options.inJustDecodeBounds = true
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    private fun compress(uploadId: String, uri: Uri, config: ImageUploadConfig): File {
        val bounds = BitmapFactory.Options().also { decodeBounds(uri, it) }
        val maxPixels = config.maxMpx?.let { it * 1_000_000f }
        // Decode at the largest power-of-two reduction that still keeps at least the allowed pixels.
        var sampleSize = 1
        if (maxPixels != null) {
            // Example: a 4000x3000 image (12 Mpx) with maxMpx 2. 12M/4 = 3M is still at least 2M,
            // so sampleSize becomes 2. Then 12M/16 = 0.75M is below the limit, so the loop stops
            // and the image decodes at 2000x1500.
            while (bounds.outWidth.toFloat() * bounds.outHeight / ((sampleSize * 2f) * (sampleSize * 2f)) >= maxPixels) {
                sampleSize *= 2
            }
        }
        var bitmap = requireNotNull(
            context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            }
        ) { "Cannot decode image $uri" }

        val matrix = Matrix()
        if (maxPixels != null && bitmap.width.toFloat() * bitmap.height > maxPixels) {
            // Continuing the example: 3 Mpx is over 2 Mpx, so the scale is sqrt(2/3) ≈ 0.816 per
            // side, about 1633x1225, which is 2 Mpx.
            val scale = sqrt(maxPixels / (bitmap.width.toFloat() * bitmap.height))
            matrix.postScale(scale, scale)
        }
        if (config.normalizeRotation) {
            // The angle is read from the original's EXIF and is 0 when the stream cannot be
            // opened. It is posted after the scale, so the image is scaled first and then rotated.
            val orientation = context.contentResolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
            matrix.postRotate(orientation.toFloat())
        }
        if (!matrix.isIdentity) {
            // With filter true, pixels are smoothed when the matrix scales.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        val (format, extension) = when (config.compressFormat) {
            ImageUploadConfig.CompressFormat.JPG -> Bitmap.CompressFormat.JPEG to "jpg"
            ImageUploadConfig.CompressFormat.PNG -> Bitmap.CompressFormat.PNG to "png"
        }
        // The config's 0..1 quality becomes the 0..100 scale of Bitmap.compress; the default gives
        // 95.
        val quality = ((config.compressionQuality ?: DEFAULT_QUALITY) * 100).toInt()
        // The file is named by upload id, so processing the same upload again overwrites its
        // earlier cache file.
        val file = File(File(context.cacheDir, CACHE_DIR).apply { mkdirs() }, "$uploadId.$extension")
        // compress returns false when it cannot encode. check turns that into an exception, which
        // process reports as Failed.
        file.outputStream().use { check(bitmap.compress(format, quality, it)) { "Cannot encode image $uri" } }
        return file
    }

    private companion object {
        const val CACHE_DIR = "media_uploader"
        const val DEFAULT_QUALITY = 0.95f
    }
}

/**
 * What [MediaPreProcessor.process] gives the processing worker to pass on to the upload step.
 */
internal sealed class ProcessingResult {
    data class Processed(val uploadId: String) : ProcessingResult()
    data class Failed(val error: UploadResult.Error) : ProcessingResult()
}

/**
 * The upload step reads the upload id, or forwards the error without uploading.
 */
internal fun ProcessingResult.asDataBuilder(): Data.Builder = when (this) {
    is ProcessingResult.Processed -> Data.Builder().putString(MediaProcessingWorker2.KEY_UPLOAD_ID, uploadId)
    is ProcessingResult.Failed -> error.asDataBuilder().putLong("completion_time", now())
}
