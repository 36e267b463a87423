/*
 * Callbacks for reporting integer progress and a failure message; FormatTask implements them.
 */
package com.rensavik.android.user_video.create.formatting

interface VideoFormatterListener {
    fun progressUpdate(progress: Int)
    fun processingFailed(error: String)
}
