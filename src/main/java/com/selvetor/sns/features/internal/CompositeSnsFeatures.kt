/*
 * Treats a feature as active when any of several sources reports it active; with no sources, none
 * is.
 */
package com.selvetor.sns.features.internal

import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

class CompositeSnsFeatures(private val features: Iterable<SnsFeatures>) : SnsFeatures() {

    constructor(vararg features: SnsFeatures) : this(features.asList())

    override fun isActive(feature: SnsFeature) = features.any { it.isActive(feature) }
}
