package com.rensavik.android.user_video.create

/**
 * Interface to listen to the progress of the video upload process
 */
interface VideoUploadProcessListener {
    /**
     * Called when the uploading begins
     */
    fun uploadingStarted()

    /**
     * Called when the uploading is finished
     */
    fun uploadingCompleted()

    /**
     * Called when the processing is finished
     */
    fun processingCompleted()

    /**
     * Called when the progress is updated
     *
     * @param progress Progress of the operation
     */
    fun progressUpdated(progress: Int)
}
