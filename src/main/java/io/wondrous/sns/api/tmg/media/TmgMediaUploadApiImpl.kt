/*
 * Uploads a file by HTTP PUT through OkHttp, either whole to one URL or split into chunks sent to
 * a list of URLs, and reports progress as RxJava Flowables. Each upload wraps a blocking call in
 * Flowable.create, links disposal of the Flowable to cancellation of the call, and feeds progress
 * from the request body's write callback into the emitter. The multi-part path uploads one part
 * per URL and keeps each part's eTag. It maps each part's progress to a fraction of the whole file
 * and ends with a completion item holding the eTags.
 */
package io.wondrous.sns.api.tmg.media

import com.meetme.util.okhttp.ChunkedInputStreamRequestBody
import com.meetme.util.okhttp.InputStreamRequestBody
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.media.response.TmgIndividualPartProgress
import io.wondrous.sns.api.tmg.media.response.TmgUploadMultiPartProgress
import io.wondrous.sns.util.FileData
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import okhttp3.OkHttpClient
import okhttp3.Request

class TmgMediaUploadApiImpl(
    private val httpClient: OkHttpClient
) : TmgMediaUploadApi {

    /**
     * HEADER_E_TAG names the response header a part upload must return. Progress values are
     * fractions of 0.0 to 1.0, and callbacks emit only after a rise of at least 0.01, so a body
     * gives at most about a hundred updates.
     */
    companion object {
        private const val HEADER_E_TAG = "eTag"
        private const val MIN_PROGRESS = 0.0
        private const val MAX_PROGRESS = 1.0
        private const val PROGRESS_DELTA = 0.01
    }

    private fun getChunkedInputStreamRequestBody(
        inputStream: InputStream,
        fileData: FileData,
        chunkIndex: Int,
        chunkSizeInBytes: Long,
        emitter: FlowableEmitter<TmgIndividualPartProgress>
    ) =
        ChunkedInputStreamRequestBody(inputStream, fileData.sizeInBytes, chunkIndex, chunkSizeInBytes,
            fileData.mimeType,
            object : InputStreamRequestBody.UploadCallback {
                // only emit once progress has advanced by at least PROGRESS_DELTA
                private var prevProgress = MIN_PROGRESS

                override fun onProgressUpdate(bytesWritten: Long, contentLength: Long) {
                    // Example: 300 of 1000 bytes written gives 0.3; if the last emitted value was
                    // 0.295, nothing is sent, since the rise is below 0.01.
                    val progress = bytesWritten * 1.0 / contentLength
                    // The isCancelled check keeps values from being pushed after the subscriber
                    // has gone.
                    if (!emitter.isCancelled && progress - prevProgress >= PROGRESS_DELTA) {
                        prevProgress = progress
                        emitter.onNext(TmgIndividualPartProgress.InProgress(chunkIndex, progress))
                    }
                }
            })

    private fun getInputStreamRequestBody(
        inputStream: InputStream,
        fileData: FileData,
        emitter: FlowableEmitter<Double>
    ) =
        InputStreamRequestBody(inputStream, fileData.sizeInBytes, fileData.mimeType,
            object : InputStreamRequestBody.UploadCallback {
                // only emit once progress has advanced by at least PROGRESS_DELTA
                private var prevProgress = MIN_PROGRESS

                override fun onProgressUpdate(bytesWritten: Long, contentLength: Long) {
                    val progress = bytesWritten * 1.0 / contentLength
                    if (!emitter.isCancelled && progress - prevProgress >= PROGRESS_DELTA) {
                        prevProgress = progress
                        emitter.onNext(progress)
                    }
                }
            })

    /**
     * Emits throttled InProgress values for this chunk index, then a single Complete carrying the
     * part's eTag.
     */
    private fun uploadMultiPart(
        url: String,
        fileData: FileData,
        inputStream: InputStream,
        chunkIndex: Int,
        chunkSizeInBytes: Long
    ): Flowable<TmgIndividualPartProgress> {
        // LATEST backpressure keeps only the newest item when the subscriber lags; the Complete is
        // the last item, so it is the one kept.
        return Flowable.create({ emitter ->
            val body = getChunkedInputStreamRequestBody(
                inputStream, fileData, chunkIndex,
                chunkSizeInBytes, emitter
            )
            val request = Request.Builder()
                .url(url)
                .put(body)
                .build()
            val call = httpClient.newCall(request)
            // Disposing the Flowable cancels the call, and the execute blocked below then throws
            // an IOException.
            emitter.setCancellable { call.cancel() }
            try {
                // Blocks this thread until the body is written and the response arrives; use
                // closes the response.
                call.execute().use { response ->
                    if (response.isSuccessful && !emitter.isCancelled) {
                        val eTag = response.header(HEADER_E_TAG)
                        if (eTag == null) {
                            // Unlike onError, tryOnError drops the error when the subscriber has
                            // already cancelled, instead of passing it to RxJava's global error
                            // handler.
                            emitter.tryOnError(IllegalStateException("Didn't receive eTag"))
                        } else {
                            emitter.onNext(TmgIndividualPartProgress.Complete(chunkIndex, eTag))
                            emitter.onComplete()
                        }
                    } else {
                        // A cancelled emitter also ends up here, and tryOnError then does nothing.
                        emitter.tryOnError(IOException("Failed to upload ${response.code}"))
                    }
                }
            } catch (e: IOException) {
                emitter.tryOnError(IOException(e))
            }
        }, BackpressureStrategy.LATEST)
    }

    override fun uploadFile(
        url: String,
        fileData: FileData,
        inputStream: InputStream
    ): Flowable<Double> {
        // Emits 0.0 first, so subscribers see a start value before any byte is written.
        return Flowable.create({ emitter ->
            emitter.onNext(MIN_PROGRESS)
            val body = getInputStreamRequestBody(inputStream, fileData, emitter)
            val request = Request.Builder()
                .url(url)
                .put(body)
                .build()
            val call = httpClient.newCall(request)
            emitter.setCancellable { call.cancel() }
            try {
                call.execute().use { response ->
                    if (response.isSuccessful && !emitter.isCancelled) {
                        // Sends 1.0 explicitly, because the throttled callback can stop just short
                        // of it.
                        emitter.onNext(MAX_PROGRESS)
                        emitter.onComplete()
                    } else {
                        emitter.tryOnError(IOException("Failed to upload ${response.code}"))
                    }
                }
            } catch (e: IOException) {
                emitter.tryOnError(IOException(e))
            }
        }, BackpressureStrategy.LATEST)
    }

    /**
     * Items arrive in this order: InProgress(0.0), then the mapped progress of each part, then
     * Complete with the eTags once every part has finished. A failed part ends the stream with its
     * error.
     */
    override fun uploadFile(
        urls: List<String>,
        fileData: FileData,
        chunkSizeInBytes: Long,
        inputStream: InputStream
    ): Flowable<TmgUploadMultiPartProgress> {
        // Entries are added as parts complete. The final Complete item holds this same list
        // object, so it carries the eTags added during the upload.
        val eTags = Collections.synchronizedList(mutableListOf<String>())
        // Each part's Flowable.create runs its blocking upload while it is being subscribed and
        // has no scheduler of its own. The parts therefore run one after another, in URL order, on
        // the io thread, and all of them read from the same inputStream.
        return Flowable.fromIterable(urls.withIndex())
            .flatMap(
                { (chunkIndex, chunkUrl): IndexedValue<String> ->
                    uploadMultiPart(chunkUrl, fileData, inputStream, chunkIndex, chunkSizeInBytes)
                },
                false, Flowable.bufferSize(), Flowable.bufferSize()
            ).run {
                // Takes the eTag before the map, because toOverallProgress turns a part's Complete
                // into a plain InProgress value.
                doOnNext { progress: TmgIndividualPartProgress ->
                    if (progress is TmgIndividualPartProgress.Complete) {
                        eTags.add(progress.eTag)
                    }
                }.map<TmgUploadMultiPartProgress> { individualProgress ->
                    individualProgress.toOverallProgress(fileData.sizeInBytes, chunkSizeInBytes)
                }
            }
            .startWith(Flowable.just(TmgUploadMultiPartProgress.InProgress(MIN_PROGRESS)))
            .concatWith(Flowable.just(TmgUploadMultiPartProgress.Complete(eTags)))
            .subscribeOn(Schedulers.io())
    }
}
