package io.wondrous.sns.livepreview.foryou

import com.meetme.broadcast.event.UserOfflineEvent
import io.wondrous.sns.broadcast.service.StreamingServiceHolder
import java.util.concurrent.TimeUnit

/**
 * Stream callback used by [ForYouPreviewViewModel]: kind 0 forwards a broadcaster's offline event,
 * any other kind waits for the broadcaster's video to start decoding after joining the channel.
 */
class ForYouPreviewViewModelFunction(private val target: Any, private val kind: Int) : (Any?) -> Any? {

    /**
     * target must match kind: ForYouPreviewViewModel for 0, StreamingServiceHolder otherwise, or
     * this throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as ForYouPreviewViewModel).hasBroadcasterLeftSubject.onNext(value as UserOfflineEvent)
                Unit
            }
            else -> {
                val holder = target as StreamingServiceHolder
                // Throws if the holder has no service; waiting over 10 seconds ends in a timeout
                // error.
                holder.service!!.mViewModel.waitForBroadcasterVideoDecoding()
                    .timeout(10, TimeUnit.SECONDS)
                    .toMaybe()
            }
        }
    }
}
