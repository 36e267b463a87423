package io.wondrous.sns.streamerprofile

import io.wondrous.sns.data.model.metadata.StreamerProfile
import kotlin.jvm.functions.Function2

// Pairs the flag with the profile's leaderboard items.
class StreamerProfileViewModelSpecialCombineWith1 : Function2<Any, Any, Any?> {
    /**
     * t1 must be a Boolean and t2 a StreamerProfile, otherwise ClassCastException.
     */
    override fun invoke(t1: Any, t2: Any): Any? = (t1 as Boolean) to (t2 as StreamerProfile).leaderboardItems
}
