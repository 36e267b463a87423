/*
 * Builds a Pair of the first input cast to admin configs and the second profile's blocked flag;
 * mistyped inputs throw ClassCastException.
 */
package io.wondrous.sns.streamerprofile

import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.metadata.StreamerProfile

class StreamerProfileConfigsBlockedCombinerAlt : (Any, Any) -> Any {
    override fun invoke(t1: Any, t2: Any): Any {
        return Pair(t1 as SnsLiveAdminConfigs, (t2 as StreamerProfile).isBlocked())
    }
}
