/*
 * Bridges an S3 TransferUtility upload to a Kotlin continuation: completion resumes it with the
 * service's remote destination, an error resumes it with an exception, and progress is only
 * logged.
 */
package com.rensavik.android.kernels

import android.util.Log
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UploadListener(
    private val service: AwsService,
    private val destination: String,
    private val source: String,
    private val cont: Continuation<String>,
) : TransferListener {
    override fun onStateChanged(id: Int, state: TransferState?) {
        // States other than COMPLETED, including null, are ignored, so the continuation stays
        // suspended until completion or an error.
        when {
            state === TransferState.COMPLETED -> {
                val remoteDestination = service.remoteDestination
                Log.i(
                    "S3TransferUtility",
                    "Successfully uploaded: $source to $remoteDestination"
                )
                cont.resume(remoteDestination)
            }
        }
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        // The zero check avoids division by zero; for example, 512 of 2048 bytes logs 25, and an
        // unknown total logs 0.
        val progress = (if (bytesTotal > 0) bytesCurrent * 100 / bytesTotal else 0).toInt()
        Log.d("S3TransferUtility", "progress for $destination: $progress")
    }

    override fun onError(id: Int, ex: Exception?) {
        Log.e("S3TransferUtility", "error: ${ex?.localizedMessage}")
        // A null exception is replaced by a plain Error so the continuation still resumes with a
        // failure.
        cont.resumeWithException(ex ?: Error())
    }
}
