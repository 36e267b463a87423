/*
 * Error type for the uploading stage that passes its causing Throwable on to UserVideoError.
 */
package com.rensavik.android.models.net.video

class UserVideoUploadingError(error: Throwable) : UserVideoError(error)
