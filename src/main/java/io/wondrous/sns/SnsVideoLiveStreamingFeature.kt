package io.wondrous.sns

import com.selvetor.sns.features.SnsFeature

/**
 * Live video streaming as the host app offers it: the live SDK features it turns on. A host app
 * without live video hands the SDK no such feature.
 */
open class SnsVideoLiveStreamingFeature(
    val features: Set<SnsFeature> = DEFAULT_FEATURES
) {
    companion object {
        @JvmField
        val DEFAULT_FEATURES: Set<SnsFeature> = setOf(
            SnsFeature.LEVELS,
            SnsFeature.NEXT_DATE,
            SnsFeature.TABBED_ACCOUNT_RECHARGE,
            SnsFeature.VIDEO_CALL,
            SnsFeature.MULTI_GUEST
        )
    }
}
