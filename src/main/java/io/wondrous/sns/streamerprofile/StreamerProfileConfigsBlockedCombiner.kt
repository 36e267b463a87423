/*
 * Pairs the first input as admin configs with the blocked flag of the second input's streamer
 * profile.
 */
package io.wondrous.sns.streamerprofile

import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.metadata.StreamerProfile

class StreamerProfileConfigsBlockedCombiner : (Any, Any) -> Any {
    override fun invoke(t1: Any, t2: Any): Any =
        (t1 as SnsLiveAdminConfigs) to (t2 as StreamerProfile
            ).isBlocked()
}
