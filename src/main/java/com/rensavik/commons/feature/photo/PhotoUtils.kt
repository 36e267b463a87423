/*
 * Copies the image behind a Uri into a new JPEG file in app storage, resized and re-encoded
 * through Glide. saveDownscaledImage picks the folder and creates the file at call time,
 * preferring a Private folder under external Pictures and falling back to internal files. The
 * returned Single loads, writes and emits the file only when subscribed, trying a larger,
 * higher-quality encoding before a smaller one.
 */
package com.rensavik.commons.feature.photo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PhotoUtils {

    @JvmStatic
    fun createNewPrivateFileInDir(dir: File?): File? {
        if (dir != null) {
            val storageDir = File(dir, "Private")
            try {
                // mkdirs returns false when the folder already exists, so the exists check lets an
                // existing folder be reused.
                if (storageDir.mkdirs() || storageDir.exists()) {
                    // createTempFile adds a unique part between prefix and suffix, so two calls in
                    // the same second still get different files.
                    return File.createTempFile(makeTempImageFileName(), ".jpg", storageDir)
                }
            } catch (ignored: IOException) {
            }
        }
        // Null when dir is null, the folder cannot be made, or creating the file throws.
        return null
    }

    @JvmStatic
    fun makeTempImageFileName(): String {
        // Locale.US keeps the digits ASCII on any device; the trailing underscore below separates
        // the stamp from createTempFile's unique part.
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        return "IMG_${timeStamp}_"
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun saveDownscaledImage(context: Context, uri: Uri): SingleCreate<File> {
        var directory: File? = null
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        ) {
            directory = createNewPrivateFileInDir(
                context.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES
                )
            )
        }
        // Also reached when the external folder was skipped or no file could be made there.
        if (directory == null) {
            directory = createNewPrivateFileInDir(context.filesDir)
        }

        // The file already exists on disk here, before anyone subscribes.
        val file = directory
        return SingleCreate(SingleOnSubscribe<File> { emitter: SingleEmitter<File> ->
            try {
                var byteArray: ByteArray? = loadBitmapFromUri(context, uri, true)
                if (byteArray == null) {
                    byteArray = loadBitmapFromUri(context, uri, false);
                }
                // If no file could be created, file!! throws and the catch turns it into onError.
                byteArray!!.inputStream().source().buffer().use { input ->
                    file!!.sink().buffer().use { output ->
                        output.writeAll(input)
                    }
                }
                emitter.onSuccess(file!!)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        })
    }

    private fun loadBitmapFromUri(context: Context, uri: Uri, isHd: Boolean): ByteArray? {
        val maxDimension = if (isHd) 2000 else 1280
        return try {
            val builder = Glide.with(context).`as`(ByteArray::class.java)
                .load(uri)
                .encodeQuality(if (isHd) 90 else 75)
                .apply(RequestOptions().downsample(DownsampleStrategy.AT_MOST))

            // get blocks the subscribing thread until Glide finishes.
            builder.submit(maxDimension, maxDimension).get()
        } catch (e: Exception) {
            // A failed HD load yields null so the caller can retry at standard quality
            if (!isHd) throw e
            null
        }
    }
}
