/*
 * Streams a file as an OkHttp request body and publishes upload progress as (bytes written, total
 * length) pairs. The processor starts at (0, length). writeTo copies 8192-byte segments, flushing
 * and emitting after each. It then completes the processor on success or failure.
 */
package com.rensavik.android.net

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.internal.closeQuietly

import okio.BufferedSink
import okio.Source
import okio.source

class CountingFileRequestBody(
    private val file: File,
    private val contentType: MediaType?
): RequestBody() {
    /**
     * A BehaviorProcessor replays the latest pair to late subscribers.
     */
    private val progressProcessor: BehaviorProcessor<Pair<Long, Long>> = BehaviorProcessor.createDefault(0L to contentLength())
    fun getProgressFlowable(): Flowable<Pair<Long, Long>> = progressProcessor

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    override fun writeTo(sink: BufferedSink) {
        val fileLength = contentLength()
        var source: Source? = null
        try {
            source = file.source()
            var total: Long = 0
            var read: Long

            read = source.read(sink.buffer(), SEGMENT_SIZE)
            while (read != -1L) {
                total += read
                // Flushing each segment makes the emitted total track bytes handed to the sink.
                sink.flush()
                progressProcessor.onNext(total to fileLength)
                read = source.read(sink.buffer(), SEGMENT_SIZE)
            }
        } catch (e: Throwable) {
            // Completes before rethrowing so subscribers are not left waiting.
            progressProcessor.onComplete()
            throw e
        } finally {
            if (source != null) {
                source.closeQuietly()
            }
        }
        progressProcessor.onComplete()
    }

    companion object {
        private const val SEGMENT_SIZE = 8192L
    }
}
