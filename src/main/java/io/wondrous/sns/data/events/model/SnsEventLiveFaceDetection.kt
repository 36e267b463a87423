/*
 * Reports a face-detection result for a broadcast together with the detection settings used, so
 * each event carries both the outcome and the thresholds it was judged against.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

/**
 * This is a plain internal class, so it has no generated equals or copy and is visible only within
 * its module.
 */
internal class SnsEventLiveFaceDetection(
    @field:SerializedName("broadcast_id") val broadcastId: String,
    @field:SerializedName("no_face") val noFace: Boolean,
    @field:SerializedName("minimum_face_percentage_inframe") val minimumFacePrecentageInFrame: Int,
    @field:SerializedName("face_frame_sample_rate") val faceFrameSampleRate: Int,
    @field:SerializedName("consecutive_sampled_frames_without_face") val consecutiveSampledFramesWithoutFace: Int,
    @field:SerializedName("min_sampled_frames_with_face_to_resume") val minSampledFramesWithFaceToResume: Int,
    @field:SerializedName("observed_face_percentage_in_frame") val observedFacePercentageInFrame: Int
) : TmgEventBody(schema) {

    private companion object {
        private val schema = TmgEventSchema(
            eventName = "s_tmg_streamer_face_detection",
            version = 1
        )
    }
}
