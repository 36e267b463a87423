/*
 * Tracks a video upload through UPLOADING, REGISTERING and COMPLETE. uploadStarted always sets
 * UPLOADING and clears the id and URL. Once refresh sets REFRESHED, registrationStarted, completed
 * and refresh are all ignored until the next uploadStarted.
 */
package com.rensavik.android.models.net.video

class UserVideoCreateStatus(var uploadStatus: Status = Status.NONE, var videoId: Long? = null, var fileName: String? = null, var videoUrl: String? = null) {

    enum class Status {
        UPLOADING, REGISTERING, COMPLETE, NONE, REFRESHED
    }

    val isRefreshed get() = uploadStatus == Status.REFRESHED

    fun uploadStarted(fileName: String) {
        this.uploadStatus = Status.UPLOADING
        this.fileName = fileName
        this.videoId = null
        this.videoUrl = null
    }

    fun registrationStarted(videoId: Long) {
        // This is skipped after refresh, so a late registration cannot overwrite REFRESHED or set
        // videoId.
        if (isRefreshed) {
            return
        }

        this.uploadStatus = Status.REGISTERING
        this.videoId = videoId
    }

    fun completed(videoUrl: String) {
        if (isRefreshed) {
            return
        }

        this.uploadStatus = Status.COMPLETE
        this.videoUrl = videoUrl
    }

    fun refresh() {
        if (isRefreshed) {
            return
        }

        this.uploadStatus = Status.REFRESHED
    }
}
