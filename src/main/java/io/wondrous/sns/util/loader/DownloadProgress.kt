/*
 * Models the states a download passes through, from Default, to byte-count progress, to a finished
 * file.
 */
package io.wondrous.sns.util.loader

import java.io.File

sealed interface DownloadProgress {
    object Default : DownloadProgress
    data class InProgress(val totalBytesRead: Long, val contentLength: Long) : DownloadProgress {
        init {
            // Throws IllegalArgumentException when the running total exceeds the content length,
            // unless the length is -1 (unknown), which is not checked.
            require(contentLength == -1L || contentLength >= totalBytesRead)
        }
    }
    data class Complete(val file: File) : DownloadProgress

    /**
     * True for Default as well as for Complete.
     */
    fun isComplete() = this !is InProgress
    fun isInProgress() = this is InProgress

}
