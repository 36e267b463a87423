/*
 * Dispatches on the integer kind fixed at construction: each call casts the untyped value to the
 * type that kind expects and applies it to the shared helper. Reward providers feed the video-ad
 * state, dual-stream settings reconfigure the streamer's encoder, and Boolean flags update the
 * options menu. Remote stream choices go to the engine, a Boolean picks a toast, and any other
 * kind treats the value as a Throwable to log. Callers must pair each kind with the matching value
 * type, since a mismatch fails at the cast.
 */
package io.wondrous.sns

import android.util.Log
import io.agora.rtc2.Constants
import io.agora.rtc2.SimulcastStreamConfig
import com.meetme.broadcast.VideoStreamer
import com.meetme.broadcast.ui.InternalAgoraView
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.broadcast.DualStreamMode
import io.wondrous.sns.rewards.AdState

import sns.rewards.RewardProvider

import tmg.broadcast.model.VideoEncoderConfig

class LiveBroadcastActivityAction(private val kind: Int, private val helper: LiveBroadcastActivityHelperKt): (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A value of the wrong type throws ClassCastException here; no branch checks the
                // type before casting.
                val rewardProvider = value as RewardProvider
                // The listener is attached before the Default state is published, so anything
                // observing adStateSubject receives a provider that already reports rewards to
                // this helper.
                rewardProvider.setRewardListener(helper.VideoAdListener())
                helper.mVideoAdsViewModel.adStateSubject.onNext(AdState.Default(rewardProvider))
            }
            1 -> {
                val config = value as DualStreamMode
                val highVideoProfile = config.highQualityVideoProfile
                val lowVideoProfile = config.lowQualityVideoProfile
                // With no bound service the whole reconfiguration is skipped, and a null mEngine
                // skips each engine call on its own.
                helper.service?.let { service ->
                    val streamer: VideoStreamer = service.streamer
                    // Enabled: the high profile drives the main stream and the low profile becomes
                    // the simulcast secondary stream, built from the low config's dimensions,
                    // bitrate and frame rate.
                    if (config.enabled) {
                        streamer.mEngine?.setVideoEncoderConfiguration(VideoEncoderConfig.createAgoraVideoEncoderConfig(
                                highVideoProfile
                        ))
                        val configuration = VideoEncoderConfig.createAgoraVideoEncoderConfig(
                                lowVideoProfile
                        )
                        streamer.mEngine?.setDualStreamMode(
                                Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM,
                                SimulcastStreamConfig(
                                        configuration.dimensions,
                                        configuration.bitrate,
                                        configuration.frameRate
                                )
                        )
                        // The shared static config is updated to match the main stream's profile,
                        // in this branch and the next.
                        InternalAgoraView.sBroadcasterVideoEncoderConfig = VideoEncoderConfig(
                                VideoEncoderConfig.createAgoraVideoEncoderConfig(highVideoProfile),
                                highVideoProfile
                        )
                    } else {
                        // Disabled: simulcast is switched off first, then the single remaining
                        // stream is encoded with the low profile.
                        streamer.mEngine?.setDualStreamMode(Constants.SimulcastStreamMode.DISABLE_SIMULCAST_STREAM, null)
                        streamer.mEngine?.setVideoEncoderConfiguration(VideoEncoderConfig.createAgoraVideoEncoderConfig(
                                lowVideoProfile
                        ))
                        InternalAgoraView.sBroadcasterVideoEncoderConfig = VideoEncoderConfig(
                                VideoEncoderConfig.createAgoraVideoEncoderConfig(lowVideoProfile),
                                lowVideoProfile
                        )
                    }
                }
            }
            2 -> {
                helper.hdStreamQualityToggleVisible = value as Boolean
                helper.refreshLiveOptionsMenu()
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val videoStream = value as Pair<Int, VideoStreamer.StreamType>
                val (uid, streamType) = videoStream
                // If the service or its streamer is null, the stream-type request is dropped.
                helper.service?.streamer?.let { streamer ->
                    streamer.mEngine?.setRemoteVideoStreamType(uid, VideoStreamer.StreamType.getValue(streamType))
                }
            }
            4 -> {
                helper.isHdStreamQuality = value as Boolean
                helper.refreshLiveOptionsMenu()
            }
            5 -> {
                val enabled = value as Boolean
                // Chooses the enabled or disabled string resource from the flag; the activity
                // shows it as a long toast.
                val text = if (enabled) sns.live.subs.res.R.string.sns_subs_hd_stream_quality_enabled else sns.live.subs.res.R.string.sns_subs_hd_stream_quality_disabled
                longToast(helper.activity, text)
            }
            else -> {
                val throwable = value as Throwable
                // The tag is cut to 23 characters, the tag length limit that Android's Log
                // enforces on older API levels.
                Log.e(helper.javaClass.simpleName.take(23), "Broadcast action failed", throwable)
            }
        }
    }
}
