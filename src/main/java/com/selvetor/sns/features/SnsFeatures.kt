package com.selvetor.sns.features

import com.selvetor.sns.features.internal.StaticSnsFeatures
import java.util.EnumSet

abstract class SnsFeatures {
    abstract fun isActive(feature: SnsFeature) : Boolean

    companion object {
        /**
         * Built once on first access. It holds every entry whose enabledByDefault is true.
         */
        val defaultFeatures : StaticSnsFeatures by lazy {
            StaticSnsFeatures(
                EnumSet.noneOf(SnsFeature::class.java).apply {
                    addAll(SnsFeature.entries.filter { it.enabledByDefault })
                }
            )
        }
    }
}
