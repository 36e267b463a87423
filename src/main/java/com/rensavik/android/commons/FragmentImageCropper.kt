/*
 * Opens the crop fragment for a chosen file by queueing a ShowCropFragmentRunnable on the main
 * looper.
 */
package com.rensavik.android.commons

import android.os.Handler
import android.os.Looper
import java.io.File

object FragmentImageCropper {
    fun openImageInCropFragment(
        view: FragmentImageCropperView,
        isPrimaryPhoto: Boolean,
        mode: Int,
        file: File
    ) {
        val runnable = ShowCropFragmentRunnable(view, isPrimaryPhoto, mode, file)

        // Post to the main thread
        Looper.getMainLooper()?.let {
            // Zero delay still waits until the current main-thread message finishes.
            Handler(it).postDelayed(runnable, 0)
        }
    }
}
