package com.selvetor.sns.features

import com.selvetor.sns.features.internal.StaticSnsFeatures
import java.util.EnumSet

abstract class SnsFeatures {
    abstract fun isActive(feature: SnsFeature) : Boolean

    /**
     * Whether the feature is on (features with parameters are present only while on).
     */
    open fun has(feature: SnsFeature): Boolean = isActive(feature)

    /**
     * A parameter of the feature; null when the feature carries no such parameter. These
     * features carry none: subclasses that hold parameters answer here.
     */
    open fun getString(feature: SnsFeature, key: String): String? = null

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
