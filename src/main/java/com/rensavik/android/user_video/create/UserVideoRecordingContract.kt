/*
 * Pairs the view and presenter roles for recording and uploading a user video. The view holds
 * caption, audience and comment settings and gets one callback per stage, with progress as an Int
 * and failures as UserVideoError; the presenter declares no members.
 */
package com.rensavik.android.user_video.create

import com.rensavik.android.models.net.video.UserVideoError

interface UserVideoRecordingContract {
    interface UserVideoRecordingView {
        var videoCaptionText: String
        var audiencePrivacySetting: String
        var commentsAllowed: Boolean
        fun videoUploading()
        fun videoUploaded()
        fun videoRecordingCompleted()
        fun videoProcessingProgress(progress: Int)
        fun videoProcessingFailed(e: UserVideoError)
        fun videoUploadingFailed(e: UserVideoError)
        fun videoRegisteringFailed(e: UserVideoError)
    }

    interface UserVideoRecordingPresenter {

    }
}
