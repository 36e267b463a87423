/*
 * Wraps a StreamingViewModel: as a Consumer it copies the video config's preemptive-video flag
 * into the model, and as a Function its classId chooses which streaming operation to return.
 */
package io.wondrous.sns

import com.meetme.broadcast.service.StreamingViewModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.wondrous.sns.data.config.VideoConfig
import java.util.concurrent.TimeUnit

class LiveBroadcastActivityHelperStreamingFunctions(val model: StreamingViewModel, val classId: Int) : Consumer<Any>, Function<Any, Any> {
    override fun accept(videoConfig: Any) {
        val videoConfig = videoConfig as VideoConfig

        model.withPreemptFrames = videoConfig.isPreemptiveVideoEnabled
    }

    override fun apply(o: Any): Any {
        when (classId) {
            1 -> {
                return model.waitForBroadcasterVideoDecoding()
            }
            2 -> {
                // Uses the same wait as case 1, but it fails after 10 seconds and is converted to
                // a Maybe.
                return model.waitForBroadcasterVideoDecoding().timeout(10, TimeUnit.SECONDS).toMaybe()
            }
            else -> {
                // Any other id leaves the current channel. The input is ignored in every branch.
                return model.leaveCurrentChannel()
            }
        }
    }
}
