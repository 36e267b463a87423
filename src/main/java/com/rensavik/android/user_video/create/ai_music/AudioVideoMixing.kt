/*
 * Copies a video track and an audio track from two separate files into one MPEG-4 file without
 * re-encoding. videoProcessing and audioProcessing open MediaExtractors and record formats,
 * rotation, sample size and a duration in shared companion state. prepareMuxer then adds the
 * formats as muxer tracks, and writeVideo and writeAudio copy samples through the shared
 * byteBuffer, with audio cut where its timestamps pass the stored duration. release stops the
 * muxer, frees the extractors and resets the state for the next mix.
 */
package com.rensavik.android.user_video.create.ai_music

import android.annotation.SuppressLint
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import java.nio.ByteBuffer

class AudioVideoMixing {

    /**
     * All state lives here, so every caller shares one set of extractors, formats and muxer.
     */
    companion object {
        private val TAG = "AudioVideoMixing"
        /**
         * Must be assigned before prepareMuxer, or reading the lateinit property throws.
         */
        internal lateinit var outputPath:String

        private var videoExtractor: MediaExtractor? = null
        internal var videoFormat: MediaFormat? = null
        private var audioExtractor: MediaExtractor? = null
        internal var audioFormat: MediaFormat? = null
        private var mediaMuxer: MediaMuxer? = null

        /**
         * Shortest duration recorded, in microseconds as MediaFormat reports it.
         */
        private var videoDuration: Long = 0
        /**
         * Rotation in degrees from the video track, handed to the muxer as its orientation hint.
         */
        private var videoOrientation: Int = 0
        /**
         * Shared sample buffer; it must be assigned before writeVideo or writeAudio, which force
         * it non-null.
         */
        internal var byteBuffer: ByteBuffer? = null

        /**
         * Largest sample size a track reports; the video track sets it, and audio fills it only
         * while it is still 0.
         */
        internal var frameMaxInputSize: Int = 0
        /**
         * Muxer track indices, distinct from the extractor indices passed to writeVideo and
         * writeAudio.
         */
        private var writeVideoTrackIndex: Int = 0
        private var writeAudioTrackIndex: Int = 0

        /**
         * Each close step has its own try, so a failing stop does not keep the extractors from
         * being released; setVideoDuration(0) clears the duration because any positive stored
         * value exceeds 0.
         */
        fun release() {
            try {
                mediaMuxer?.let {
                    mediaMuxer?.stop()
                    mediaMuxer?.release()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            try {
                videoExtractor?.let {
                    videoExtractor?.release()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            try {
                audioExtractor?.let {
                    audioExtractor?.release()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            mediaMuxer = null
            videoExtractor = null
            audioExtractor = null
            frameMaxInputSize = 0
            setVideoDuration(0)
            writeVideoTrackIndex = 0
            writeAudioTrackIndex = 0
            byteBuffer = null
            videoFormat = null
            audioFormat = null
        }

        /**
         * Tracks and the orientation hint must be set before start, since MediaMuxer takes no new
         * tracks once started, so videoProcessing must run first for its rotation to apply. A null
         * format adds no track and leaves its index at 0.
         */
        fun prepareMuxer(videoFormat: MediaFormat?, audioFormat: MediaFormat?) {
            val muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            videoFormat?.let {
                writeVideoTrackIndex = muxer.addTrack(videoFormat)
            }
            audioFormat?.let {
                writeAudioTrackIndex = muxer.addTrack(audioFormat)
            }
            muxer.setOrientationHint(videoOrientation)
            muxer.start()
            mediaMuxer = muxer
        }

        /**
         * Reads only track 0 and returns 0 for a path, null for a null path. Rotation defaults to
         * 0 when the key is absent; size and duration are taken only for a video/ mime type, yet
         * videoFormat is set to track 0 whatever its type.
         */
        fun videoProcessing(input: String?): Int? {
            return input?.let {
                val mediaExtractor = MediaExtractor()
                mediaExtractor.setDataSource(it)
                val trackCount = mediaExtractor.trackCount

                if (trackCount > 0) {
                    val trackFormat = mediaExtractor.getTrackFormat(0)
                    if (trackFormat != null) {
                        videoOrientation = when {
                            trackFormat.containsKey(MediaFormat.KEY_ROTATION) -> trackFormat.getInteger(MediaFormat.KEY_ROTATION)
                            else -> 0
                        }
                        val mime = trackFormat.getString(MediaFormat.KEY_MIME)
                        if (mime!!.startsWith("video/")) {
                            frameMaxInputSize =
                                    trackFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                            trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
                            val duration = trackFormat.getLong(MediaFormat.KEY_DURATION)
                            setVideoDuration(duration)
                        }
                    }
                    videoFormat = trackFormat
                }
                this@Companion.videoExtractor = mediaExtractor
                0
            }
        }

        /**
         * Returns the index of the first audio track, or -1 when none matches. audioFormat ends up
         * as the audio track's format, or null when none matches.
         */
        fun audioProcessing(input: String?): Int? {
            return input?.let {
                val mediaExtractor = MediaExtractor()
                mediaExtractor.setDataSource(it)
                val trackCount = mediaExtractor.trackCount
                var audioTrackIndex = -1
                for (index in 0 until trackCount) {
                    val trackFormat = mediaExtractor.getTrackFormat(index)
                    // Assigned for each track checked, so the reset below keeps a non-audio format
                    // from staying when no audio track is found.
                    audioFormat = trackFormat
                    val mime = trackFormat?.getString(MediaFormat.KEY_MIME)
                    if (mime!!.startsWith("audio/")) {
                        audioTrackIndex = index
                        // Size and duration come from the audio only when no video track set the
                        // size first.
                        if (frameMaxInputSize == 0) {
                            frameMaxInputSize =
                                    audioFormat!!.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                            setVideoDuration(audioFormat!!.getLong(MediaFormat.KEY_DURATION))
                        }
                        break
                    }
                }
                audioExtractor = mediaExtractor
                if (audioTrackIndex < 0) {
                    Log.e(TAG, "Error input file:: No Audio track")
                    audioFormat = null
                }

                audioTrackIndex
            }
        }

        /**
         * Copies every sample of the given extractor track, in order, to the muxer's video track
         * until readSampleData returns a negative size at end of stream. Samples keep their
         * timestamp and flags; offset is 0 because each is read to the buffer start.
         */
        @SuppressLint("WrongConstant")
        fun writeVideo(videoTrackIndex: Int) {
            videoExtractor?.let {
                val bufferInfo = MediaCodec.BufferInfo()
                it.unselectTrack(videoTrackIndex)
                it.selectTrack(videoTrackIndex)
                loop@ while (true) {
                    val sampleSize = it.readSampleData(byteBuffer!!, 0)
                    if (sampleSize < 0) {
                        break@loop
                    }
                    val sampleTime = it.sampleTime
                    bufferInfo.size = sampleSize
                    bufferInfo.presentationTimeUs = sampleTime
                    bufferInfo.offset = 0
                    bufferInfo.flags = it.sampleFlags
                    mediaMuxer?.writeSampleData(writeVideoTrackIndex, byteBuffer!!, bufferInfo)
                    it.advance()
                }
                it.unselectTrack(videoTrackIndex)
            }
        }

        /**
         * Copies samples of the given extractor track to the muxer's audio track until end of
         * stream or the duration limit below, then unselects the track.
         */
        @SuppressLint("WrongConstant")
        fun writeAudio(audioTrackIndex: Int) {
            audioExtractor?.let {
                val bufferInfo = MediaCodec.BufferInfo()
                it.selectTrack(audioTrackIndex)
                loop@ while (true) {
                    val sampleSize = it.readSampleData(byteBuffer!!, 0)
                    if (sampleSize < 0) {
                        break@loop
                    }

                    val presentationTimeUs = it.sampleTime
                    bufferInfo.size = sampleSize
                    bufferInfo.presentationTimeUs = presentationTimeUs
                    // With a 10 s video, audio samples after 10,000,000 µs are dropped; with
                    // videoDuration still 0, only samples stamped 0 pass.
                    if (presentationTimeUs > videoDuration) {
                        break@loop
                    }
                    bufferInfo.offset = 0
                    bufferInfo.flags = it.sampleFlags
                    mediaMuxer?.writeSampleData(writeAudioTrackIndex, byteBuffer!!, bufferInfo)
                    it.advance()
                }
                it.unselectTrack(audioTrackIndex)
            }
        }

        // Keeps the shortest duration set so far; 0 means not set yet.
        fun setVideoDuration(duration: Long) {
            // E.g. 10,000,000 then 12,000,000 keeps 10,000,000, while 8,000,000 would replace it.
            if (!(videoDuration == 0L || videoDuration > duration)) return
            videoDuration = duration
        }
    }

}
