package io.wondrous.sns

import com.selvetor.sns.features.SnsFeature

/**
 * The broadcast chat as the host app offers it: the live SDK features it turns on besides the
 * chat itself.
 */
open class SnsChatFeature(
    val features: Set<SnsFeature> = emptySet()
)
