/*
 * Callbacks a screen implements while a moment is posted: it hears of the chosen photo, the photo
 * upload's start, failure and success, the post and story share results, a retryable error and
 * ambassador toggle changes, and exposes publicShare for its caller to read.
 */
package com.rensavik.android.activity.feeds

import android.graphics.Rect
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.PhotoUploadStatus
import java.io.File

interface FeedPostMomentView {

    fun onPhotoAdded(photoFile: File?, photoRect: Rect?, photoWidth: Int?, photoHeight: Int?)

    fun onPhotoUploadStart()

    fun onPhotoUploadFailed(error: Throwable?)

    fun onPhotoUploadSuccess(uploadedBody: String?, uploadedPhotoId: Long?, uploadStatus: PhotoUploadStatus?)

    fun onMomentChanged()

    fun showProfileImage(photoUrl: PhotoWrapper.Photo?)

    fun hideAmbssadorToggle()

    fun populateShareView()

    fun onPostUploadSuccess(activity: Activities.Activity?)

    fun onStoryShareSuccess()

    fun onPostMomentStarted()

    /**
     * The implementer keeps retry and can call it to run the failed step again.
     */
    fun showGenericErrorWithRetry(retry: () -> Unit)

    val publicShare: Boolean

    /**
     * Callers may leave out text and pass only defaultState.
     */
    fun showAmbassadorToggle(text: String = "", defaultState: Boolean)
}
