package com.rensavik.android.user_video.create.formatting

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

/**
 * Prepares a recorded video for upload (FormatTask runs it off the main thread).
 *
 * This version copies the audio and video tracks of the source into a fresh MP4 container
 * (MediaExtractor -> MediaMuxer) without re-encoding them: the requested width, height and bitrate
 * are not applied, so the output keeps the recording's size and quality. Progress (0..100) follows
 * the video track's presentation time; failures go to [VideoFormatterListener.processingFailed].
 */
class VideoSlimEncoder(private val listener: VideoFormatterListener) {

    /**
     * Returns true when [destinationPath] holds the converted video. [width], [height] and
     * [bitrate] are the requested output format (see the class comment).
     */
    @Suppress("UNUSED_PARAMETER")
    fun convertVideoSafe(sourcePath: String, destinationPath: String, width: Int, height: Int, bitrate: Int): Boolean {
        return try {
            remux(sourcePath, destinationPath)
            true
        } catch (e: Exception) {
            File(destinationPath).delete()
            listener.processingFailed(e.message ?: e.javaClass.simpleName)
            false
        }
    }

    private fun remux(sourcePath: String, destinationPath: String) {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(sourcePath)
            muxer = MediaMuxer(destinationPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            // Source track index -> muxer track index, for audio and video tracks only.
            val trackMap = HashMap<Int, Int>()
            var durationUs = 0L
            var maxInputSize = DEFAULT_BUFFER_SIZE
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (!mime.startsWith("video/") && !mime.startsWith("audio/")) continue
                extractor.selectTrack(i)
                trackMap[i] = muxer.addTrack(format)
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = maxOf(durationUs, format.getLong(MediaFormat.KEY_DURATION))
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    maxInputSize = maxOf(maxInputSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                }
                if (mime.startsWith("video/") && format.containsKey(KEY_ROTATION)) {
                    muxer.setOrientationHint(format.getInteger(KEY_ROTATION))
                }
            }
            if (trackMap.isEmpty()) throw IllegalArgumentException("No audio or video track in $sourcePath")

            muxer.start()
            val buffer = ByteBuffer.allocate(maxInputSize)
            val info = MediaCodec.BufferInfo()
            var lastProgress = -1
            while (true) {
                // FormatTask.cancel(true) interrupts this thread when the subscriber disposes.
                if (Thread.currentThread().isInterrupted) throw InterruptedException()
                val track = extractor.sampleTrackIndex
                if (track < 0) break
                info.offset = 0
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0) break
                info.presentationTimeUs = extractor.sampleTime
                info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) {
                    MediaCodec.BUFFER_FLAG_KEY_FRAME
                } else 0
                trackMap[track]?.let { muxer.writeSampleData(it, buffer, info) }
                if (durationUs > 0) {
                    val progress = (info.presentationTimeUs * 100 / durationUs).toInt().coerceIn(0, 99)
                    if (progress != lastProgress) {
                        lastProgress = progress
                        listener.progressUpdate(progress)
                    }
                }
                extractor.advance()
            }
            listener.progressUpdate(100)
            muxer.stop()
        } finally {
            try {
                muxer?.release()
            } catch (ignored: Exception) {
            }
            extractor.release()
        }
    }

    private companion object {
        const val DEFAULT_BUFFER_SIZE = 1024 * 1024
        /** MediaFormat.KEY_ROTATION exists from API 23; the key string is the same before. */
        const val KEY_ROTATION = "rotation-degrees"
    }
}
