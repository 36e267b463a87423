package com.meetme.broadcast.service

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.CallSuper
import com.meetme.broadcast.sources.TextData
import com.meetme.broadcast.sources.applyTextData
import io.reactivex.functions.Function
import io.reactivex.internal.operators.maybe.MaybeMap
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.MaybeSubject

/**
 * A background manager that streams a single image when the app is not visible. Override
 * [createTextData] to customize the text.
 *
 * The Agora API only allows a [URI] or file path. This custom implementation uses a custom
 * text renderer and writes a bitmap to a temporary file before streaming.
 *
 * @param context  Context to open a temporary image file
 * @param tempFileName Filename to store the image generated with text on it. Defaults to
 * agora.temp.png
 */
abstract class ImageTransformBackgroundManager(
    context: Context,
    tempFileName: String = "agora.temp.png",
    fps: Int = 1,
    pngQuality: Int = 75
) : ProcessImageBackgroundManager() {
    /**
     * Nothing is streamed until a bitmap is pushed here; a MaybeSubject delivers at most one
     * value.
     */
    val subject = MaybeSubject.create<Bitmap>()

    abstract fun createTextData() : TextData

    /**
     * Runs on the io scheduler. The same private file is overwritten each time, so only the latest
     * image survives.
     */
    final override val options: MaybeMap<Bitmap, ImageOptions> =
        MaybeMap(subject.observeOn(Schedulers.io()), Function<Bitmap, ImageOptions> { bitmap ->
            bitmap.applyTextData(createTextData()).let { textBitmap ->
                context.openFileOutput(tempFileName, Context.MODE_PRIVATE).use {
                    // PNG is lossless, so Android ignores the quality value.
                    textBitmap.compress(Bitmap.CompressFormat.PNG, pngQuality, it)
                    // Only the copy with text is recycled; the source bitmap stays in the subject
                    // until dispose.
                    textBitmap.recycle()
                }

                val file = context.getFileStreamPath(tempFileName)
                FileImageOptions(file, fps)
            }
        })

    @CallSuper
    override fun dispose() {
        super.dispose()

        // Recycles the source bitmap if one was ever supplied.
        subject.value?.recycle()
    }
}
