/*
 * Holds the broadcast id, face-detection result, detection config and observed face percentage
 * given at construction, and turns them into one report bundle each time it is invoked. The Long
 * argument lets it run as a callback on a stream of ticks.
 */
package io.wondrous.sns.broadcast

import com.meetme.util.android.Bundles
import io.wondrous.sns.data.config.LiveFaceDetectionConfig

/**
 * Publishes a face tracking report for the broadcast to the view model's face track subject.
 */
class BroadcastViewModelExternalSyntheticLambda632(
    broadcastId: String,
    faceDetected: Boolean,
    config: LiveFaceDetectionConfig,
    observedFacePercentage: Int,
    viewModel: BroadcastViewModel
) : (Long?) -> Unit {
    @JvmField
    val broadcastId: String = broadcastId

    @JvmField
    val faceDetected: Boolean = faceDetected

    @JvmField
    val config: LiveFaceDetectionConfig = config

    @JvmField
    val observedFacePercentage: Int = observedFacePercentage

    @JvmField
    val viewModel: BroadcastViewModel = viewModel

    /**
     * The tick value is ignored, so each call builds a new bundle from the same captured values.
     */
    override fun invoke(tick: Long?) {
        val builder = Bundles.Builder()
        val bundle = builder.bundle
        bundle.putString("broadcastId", broadcastId)
        // The key records that no face was found, so the flag is inverted: faceDetected true is
        // stored as no_face false.
        bundle.putBoolean("no_face", !faceDetected)
        bundle.putInt("minimum_face_percentage_inframe", config.minimumFacePercentageInFrame)
        bundle.putInt("face_frame_sample_rate", config.sampleRate)
        bundle.putInt("consecutive_sampled_frames_without_face", config.consecutiveSampledFramesWithoutFace)
        bundle.putInt("min_sampled_frames_with_face_to_resume", config.minFramesWithFaceToResume)
        bundle.putInt("observed_face_percentage_in_frame", observedFacePercentage)
        val report = builder.build()
        viewModel.faceTrackSubject.onNext(report)
    }
}
