/*
 * Callbacks the photo crop presenter uses to drive its screen: show the crop fragment, then report
 * upload start, crop completion, upload success with its id and status, cancellation or failure.
 */
package com.rensavik.android.activity.feeds

import android.graphics.Rect
import androidx.fragment.app.Fragment
import com.rensavik.android.models.net.response.PhotoUploadStatus
import java.io.File

interface FeedPhotoCropView {
    fun showPhotoCropFragment(fragment: Fragment)

    fun onPhotoUploadStart()

    fun onPhotoCropComplete(photoFile: File, photoRect: Rect, originalWidth: Int, originalHeight: Int)

    fun onPhotoUploadSuccess(uploadedPhotoId: Long, uploadStatus : PhotoUploadStatus)

    fun onPhotoUploadCancelled()

    fun onPhotoUploadFailure(e : Throwable)
}
