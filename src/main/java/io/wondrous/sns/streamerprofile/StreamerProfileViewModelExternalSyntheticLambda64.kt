package io.wondrous.sns.streamerprofile

import com.selvetor.sns.features.SnsFeature
import java.util.concurrent.Callable

// Checks whether streamer subscriptions are active for the view model's features.
class StreamerProfileViewModelExternalSyntheticLambda64(
    private val model: StreamerProfileViewModel,
    private val classId: Int
) : Callable<Any?> {
    /**
     * Both branches query the same feature, and the check runs on every call with no caching.
     */
    override fun call(): Any? = when (classId) {
        0 -> (model.features.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS))
        else -> (model.features.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS))
    }
}
