/*
 * Pairs the first input, cast to a Throwable, with the second profile's blocked flag.
 */
package io.wondrous.sns.streamerprofile

import io.wondrous.sns.data.model.metadata.StreamerProfile

class StreamerProfileErrorBlockedCombiner : (Any, Any) -> Any {
    override fun invoke(t1: Any, t2: Any): Any =
        (t1 as Throwable) to (t2 as StreamerProfile
            ).isBlocked()
}
