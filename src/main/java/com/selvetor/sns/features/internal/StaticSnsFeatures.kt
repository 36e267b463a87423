/*
 * Answers feature checks from a fixed collection: a feature is active only if it is listed there.
 */
package com.selvetor.sns.features.internal

import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

open class StaticSnsFeatures(private val features: Iterable<SnsFeature>) : SnsFeatures() {
    override fun isActive(feature: SnsFeature) = features.contains(feature)
}
