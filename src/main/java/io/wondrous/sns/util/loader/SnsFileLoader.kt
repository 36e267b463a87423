/*
 * Downloads a URL to a file under a folder and exposes the download as an RxJava stream of
 * DownloadProgress. A file that already exists with nonzero length is emitted as Complete without
 * any request. Otherwise, a per-call client copy adds the progress interceptor, and the body is
 * copied to disk through writeResponseBodyToDisk. Reading that wrapped body is what pushes the
 * InProgress events before the final Complete.
 */
package io.wondrous.sns.util.loader

import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import kotlin.io.copyTo
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

class SnsFileLoader(
    private val okHttpClient: OkHttpClient
) : FileLoader {

    override fun downloadFileAsSingle(
        url: String,
        folderPath: String,
        fileName: String
    ): Single<File> = downloadFileWithProgress(url, folderPath, fileName)
        .ofType(DownloadProgress.Complete::class.java).map { it.file }.firstOrError()

    override fun downloadFileWithProgress(
        url: String,
        folderPath: String,
        fileName: String
    ): Observable<DownloadProgress> {
        val file = File(folderPath, fileName)
        return Observable.create { emitter ->
            if (file.exists() && file.length() > 0) {
                emitter.onNext(DownloadProgress.Complete(file))
                emitter.onComplete()
            } else {
                try {
                    val request = Request.Builder()
                        .url(url)
                        .build()

                    // newBuilder keeps the base client's settings but scopes this interceptor, and
                    // the emitter it captures, to this one download.
                    val interceptedOkHttpClient = okHttpClient.newBuilder()
                        .addNetworkInterceptor(DownloadProgressInterceptor { downloadProgress ->
                            emitter.onNext(DownloadProgress.InProgress(downloadProgress.totalBytesRead, downloadProgress.contentLength))
                        })
                        .build()

                    val response = interceptedOkHttpClient.newCall(request).execute()
                    response.use {
                        if (!response.isSuccessful) {
                            // Exceptions other than InterruptedIOException leave the create block,
                            // and RxJava delivers them downstream as onError.
                            throw IOException("Unexpected response: $response")
                        } else if (!writeResponseBodyToDisk(response.body, folderPath, fileName)) {
                            throw IllegalArgumentException("Downloading Failed filename: $fileName")
                        } else {
                            emitter.onNext(DownloadProgress.Complete(file))
                            emitter.onComplete()
                        }
                    }
                } catch (e: InterruptedIOException) {
                    // tryOnError does not route the error to the global handler if the subscriber
                    // has already disposed.
                    emitter.tryOnError(e)
                }
            }
        }
    }

    fun writeResponseBodyToDisk(body: ResponseBody?, folderPath: String, fileName: String): Boolean {
        if (body == null) return false
        // Make sure the target folder and file exist before writing
        val created = synchronized(this) {
            try {
                val root = File(folderPath)
                if (root.exists() || root.mkdirs()) {
                    val file = File(root, fileName)
                    file.exists() || file.createNewFile()
                } else false
            } catch (e: IOException) {
                false
            }
        }
        if (!created) return false

        val file = File(folderPath, fileName)

        val written = try {
            body.byteStream().use { inputStream ->
                file.outputStream().use { outputStream ->
                    val copied = inputStream.copyTo(outputStream, 4096)
                    body.contentLength() == -1L || copied == body.contentLength()
                }
            }
        } catch (e: Exception) {
            file.delete()
            throw e
        }
        if (!written) file.delete()
        return written
    }

}
