/*
 * Keeps the state of a recording (output path, start and end times, recording flag, MediaRecorder)
 * and polls it on the main looper. Each 40 ms poll turns the peak amplitude into a 0..1 level and
 * calls recordingEnded once elapsed time reaches maxDuration or 60 s. recordingEnded stops the
 * recorder once, and recordingReset discards everything.
 */
package com.rensavik.android.commons.media

import android.content.Context
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.rensavik.android.chat.ChatFragment
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.utils.helpers.isValid
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min

@Suppress("PrivatePropertyName")
class HornetMediaRecorder(
    private val audioSource: Int? = null,
    private val videoSource: Int? = null,
    private val maxDuration: Int? = null,
    private val context: Context,
) {
    companion object {
        private const val TAG = "HornetMediaRecorder"

        /** Longest voice note, in milliseconds, when no maxDuration is given. */
        const val MAX_VOICE_NOTE_DURATION: Long = 60_000L
    }

    private val MEDIA_TYPE_IMAGE = 1
    private val MEDIA_TYPE_VIDEO = 2
    private val MEDIA_TYPE_AUDIO = 3

    private val mediaDataLooper = Handler(Looper.getMainLooper())
    var mediaDataListener: ChatFragment? = null

    private fun measureMediaData() {
        if (isRecording && mediaDataListener != null) {
            val mediaRecorder = mediaRecorder!!
            val maxAmplitude = mediaRecorder.maxAmplitude.toDouble()
            // For example, a maxAmplitude of 10000 gives log10 4, so (4 - 2.7) / 2.8 ≈ 0.46; an
            // amplitude of 0 gives negative infinity, which max clamps to 0.
            val recorderAmplitudeDB = log10(maxAmplitude)
            val value = 2.8
            val valueOffset = 2.7
            // Maps the amplitude onto a 0..1 level
            val transposedAbsoluteAmplitude = min(1.0, max(0.0, recorderAmplitudeDB - valueOffset) / value)
            Log.d(TAG, "Amplitude: $maxAmplitude $transposedAbsoluteAmplitude")
            mediaDataListener?.apply {
                val recordingDuration =
                    recordingStarted?.let { (recordingEnded ?: System.currentTimeMillis()) - it } ?: 0L
                val limit = maxDuration?.toLong() ?: MAX_VOICE_NOTE_DURATION
                if (isValid() && recordingDuration >= limit) {
                    this@HornetMediaRecorder.recordingEnded(activity)
                }
            }

            // The loop stops on the first tick that finds isRecording false or no listener.
            mediaDataLooper.postDelayed(
                {
                    measureMediaData()
                },
                40
            )
        }
    }

    var recordingPath: String? = null
        private set
    var recordingStarted: Long? = null
        private set
    private var recordingEnded: Long? = null
    var isRecording = false
        private set
    private var mediaRecorder: MediaRecorder? = null

    fun recordingEnded(activity: FragmentActivity?) {
        try {
            Log.d(TAG, "Recording Ended")
            // The null check makes stop() and the end timestamp happen once; later calls only
            // clear the screen flag again.
            if (recordingEnded == null) {
                mediaRecorder?.apply {
                    stop()
                }
                recordingEnded = System.currentTimeMillis()
            }
            // Posting to the main looper keeps the window flag change on the main thread, whatever
            // thread calls this.
            Handler(Looper.getMainLooper()).post {
                activity?.window?.apply {
                    clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        } catch (exception: RuntimeException) {
            // If stop() throws, recordingEnded stays null, so a later call tries stop() again.
            Crashlytics.logException(exception)
        }
    }

    fun recordingReset(activity: FragmentActivity?) {
        recordingPath = null
        recordingStarted = null
        recordingEnded = null
        mediaRecorder?.reset()
        mediaRecorder?.release()
        mediaRecorder = null
        isRecording = false
        Handler(Looper.getMainLooper()).post {
            activity?.window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    interface MediaDataListener
}
