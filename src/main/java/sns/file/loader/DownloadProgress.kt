package sns.file.loader

import java.io.File

/**
 * Where a file download stands: not started, bytes read so far, or done with the file on disk.
 */
sealed class DownloadProgress {

    object Default : DownloadProgress()

    data class InProgress(
        val totalBytesRead: Long,
        val contentLength: Long
    ) : DownloadProgress()

    data class Complete(val file: File) : DownloadProgress()
}
