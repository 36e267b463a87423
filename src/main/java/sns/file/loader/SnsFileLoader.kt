package sns.file.loader

import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.util.UUID
import io.wondrous.sns.util.loader.DownloadProgressInterceptor
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

@Singleton
class SnsFileLoader @Inject constructor(val okHttpClient: OkHttpClient) : FileLoader {

    /**
     * Only the finished file is emitted and progress events are dropped. If the stream ends with
     * no Complete item, firstOrError fails with NoSuchElementException.
     */
    override fun downloadFileAsSingle(url: String, folderPath: String, fileName: String): Single<File> {
        return downloadFileWithProgress(url, folderPath, fileName)
            .ofType(DownloadProgress.Complete::class.java)
            .map { progress -> progress.file }
            .firstOrError()
    }

    override fun downloadFileWithProgress(url: String, folderPath: String, fileName: String): Observable<DownloadProgress> {
        val outputFile = File(folderPath, fileName)
        // Nothing runs until subscription, and each subscriber does its own existence check and
        // download. onComplete is never called, so callers take the first Complete item.
        return Observable.create { emitter ->
            // Any existing non-empty file is emitted as complete without contacting the server.
            if (outputFile.exists() && outputFile.length() > 0) {
                emitter.onNext(DownloadProgress.Complete(outputFile))
                return@create
            }
            // Only InterruptedIOException is caught below. Other failures, including the
            // IOException and the require failure, leave the block, and Observable.create
            // delivers them as onError.
            try {
                val request = Request.Builder()
                    .url(url)
                    .build()
                // A client is derived per download so the progress interceptor applies only to
                // this call and not to the shared client.
                val client = okHttpClient.newBuilder()
                    .addNetworkInterceptor(DownloadProgressInterceptor { progress -> emitter.onNext(progress) })
                    .build()

                // use closes the response even when writing or require throws.
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("Unexpected response: $response")
                    val body = response.body ?: throw IOException("Empty response: $response")
                    val tempFile = File(folderPath, "$fileName.${UUID.randomUUID()}.part")
                    try {
                        val creationSuccess = writeResponseBodyToDisk(body, folderPath, tempFile.name)
                        require(creationSuccess && tempFile.renameTo(outputFile)) { "Downloading Failed filename: $fileName" }
                    } finally {
                        tempFile.delete()
                    }
                    emitter.onNext(DownloadProgress.Complete(outputFile))
                }
            } catch (interruptedIO: InterruptedIOException) {
                // tryOnError stays silent once the emitter has been disposed
                emitter.tryOnError(interruptedIO)
            }
        }
    }

    /**
     * Writes the body to [folderPath]/[fileName] and reports whether the number of copied bytes
     * matches the announced content length.
     */
    @Throws(IOException::class)
    fun writeResponseBodyToDisk(body: ResponseBody,
                                folderPath: String,
                                fileName: String
    ): Boolean {
        // Only the folder and file creation is guarded by this instance's lock; the byte copy
        // below runs outside it.
        synchronized(this) {
            try {
                val folder = File(folderPath)
                if (!folder.exists() && !folder.mkdirs()) return false
                val videoFile = File(folder, fileName)
                if (!videoFile.exists() && !videoFile.createNewFile()) return false
            } catch (e: IOException) {
                return false
            }
        }
        val file = File(folderPath, fileName)
        return body.byteStream().use { inputStream ->
            var copied = 0L
            var contentLength = 0L
            // FileOutputStream truncates an existing file, so earlier content is replaced rather
            // than appended to.
            FileOutputStream(file).use { outputStream ->
                copied = inputStream.copyTo(outputStream, 4096)
                // contentLength() is -1 when the response gives no length, so such bodies are
                // accepted once fully copied.
                contentLength = body.contentLength()
            }
            contentLength == -1L || copied == contentLength
        }
    }
}
