package com.meetme.broadcast.sources

import android.content.Context
import android.graphics.Bitmap

import java.io.File

/**
 * Writes the bitmap to a private PNG file and returns that file.
 */
internal class InternalImageSourceInitLambda2(
    private val source: InternalImageSource
) : (Bitmap) -> File {
    override fun invoke(bitmap: Bitmap): File =
        source.context.openFileOutput("temp.png", Context.MODE_PRIVATE).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 75, it)
            source.context.getFileStreamPath("temp.png")
        }
}
