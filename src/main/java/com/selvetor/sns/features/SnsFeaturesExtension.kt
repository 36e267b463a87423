/*
 * Lets a plugin contribute feature flags. It is looked up through Descriptor and answers isActive
 * by delegating to a wrapped SnsFeatures, which is a fixed StaticSnsFeatures set when built
 * through the secondary constructors.
 */
package com.selvetor.sns.features

import androidx.annotation.RestrictTo
import com.selvetor.sns.features.internal.StaticSnsFeatures
import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor
import java.util.EnumSet

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class SnsFeaturesExtension(
    private val delegate : SnsFeatures
) : SnsFeatures(), SnsPluginExtension {
    /**
     * Final, so subclasses cannot override the delegate's answer.
     */
    final override fun isActive(feature: SnsFeature): Boolean {
        return delegate.isActive(feature)
    }

    object Descriptor : SnsPluginExtensionDescriptor<SnsFeaturesExtension>(
        SnsFeaturesExtension::class.java
    )

    constructor(features: Collection<SnsFeature>) : this(
        StaticSnsFeatures(
            if (features.isEmpty()) {
                /**
                 * EnumSet.copyOf rejects an empty collection that is not itself an EnumSet, so
                 * empty input needs noneOf.
                 */
                EnumSet.noneOf(SnsFeature::class.java)
            } else {
                EnumSet.copyOf(features)
            }
        )
    )

    constructor(vararg features: SnsFeature) : this(
        StaticSnsFeatures(
            features.toSet().let {
                if (it.isEmpty()) {
                    EnumSet.noneOf(SnsFeature::class.java)
                } else {
                    EnumSet.copyOf(it)
                }
            }
        )
    )
}
