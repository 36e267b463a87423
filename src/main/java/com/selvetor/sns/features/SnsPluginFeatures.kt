/*
 * Reports a feature as active when any registered SnsFeaturesExtension reports it active; if no
 * extension is registered, every feature is inactive.
 */
package com.selvetor.sns.features

import androidx.annotation.RestrictTo
import sns.plugins.SnsPluginRegistry

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class SnsPluginFeatures(
    private val plugins: SnsPluginRegistry
) : SnsFeatures() {
    override fun isActive(feature: SnsFeature): Boolean {
        plugins.getExtensions(SnsFeaturesExtension.Descriptor).forEach {
            if (it.isActive(feature)) return true
        }
        return false
    }
}
