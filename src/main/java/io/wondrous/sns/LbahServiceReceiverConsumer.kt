/*
 * Applies an audio profile and scenario, received as a pair of strings, to the streaming engine of
 * the helper's service. Each string maps to an engine constant, and unknown or null strings fall
 * back to the defaults. Nothing happens without a service, and once a channel is joined the
 * request is only logged as a warning. The second consumer passes stream errors to the helper's
 * tracker.
 */
package io.wondrous.sns

import android.util.Pair
import com.meetme.broadcast.BroadcastUtils
import io.agora.rtc2.Constants
import io.reactivex.functions.Consumer

class LbahServiceReceiverConsumer(private val helper: LiveBroadcastActivityHelper) : Consumer<Pair<*, *>> {
    override fun accept(pair: Pair<*, *>) {
        val service = helper.mService ?: return
        val streamer = service.mStreamer
        val profile = pair.first as String?
        val scenario = pair.second as String?
        // The audio profile can only be applied before joining a channel
        if (streamer.mCurrentChannel == null) {
            val audioProfile = when (profile) {
                "musicHighQualityStereo" -> Constants.AudioProfile.MUSIC_HIGH_QUALITY_STEREO
                "speechStandard" -> Constants.AudioProfile.SPEECH_STANDARD
                "musicStandard" -> Constants.AudioProfile.MUSIC_STANDARD
                "musicHighQuality" -> Constants.AudioProfile.MUSIC_HIGH_QUALITY
                "musicStandardStereo" -> Constants.AudioProfile.MUSIC_STANDARD_STEREO
                else -> Constants.AudioProfile.DEFAULT
            }
            // Both chat room names share one scenario; for example, ("speechStandard",
            // "gameStreaming") gives SPEECH_STANDARD with GAME_STREAMING.
            val audioScenario = when (scenario) {
                "chatRoomGaming", "chatRoomEntertainment" -> Constants.AudioScenario.CHATROOM
                "gameStreaming" -> Constants.AudioScenario.GAME_STREAMING
                else -> Constants.AudioScenario.DEFAULT
            }
            // The engine takes the numeric values of the enums, and a null engine skips the call
            // silently.
            streamer.mEngine?.setAudioProfile(
                Constants.AudioProfile.getValue(audioProfile),
                Constants.AudioScenario.getValue(audioScenario)
            )
        } else {
            BroadcastUtils.logW("VideoStreamer", "setAudioProfile: $profile, $scenario; should be called before joining a channel")
        }
    }
}

class LbahServiceReceiverErrorConsumer(private val helper: LiveBroadcastActivityHelper) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        helper.mTracker.trackException(e)
    }
}
