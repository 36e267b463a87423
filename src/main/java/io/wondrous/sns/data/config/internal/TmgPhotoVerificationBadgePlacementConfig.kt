/*
 * Reads one placement's enabled flag from the container it is given, defaulting to OFF when unset.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.PhotoVerificationPlacementConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

class TmgPhotoVerificationBadgePlacementConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : PhotoVerificationPlacementConfig {

    private companion object {
        /**
         * The key is relative, so it resolves inside the container passed in, which is already
         * scoped to one placement.
         */
        val IS_ENABLED: BooleanExperiment =
            booleanExperimentOf("enabled", BooleanVariant.OFF)
    }

    override val isEnabled: Boolean
        get() = IS_ENABLED.isOn(config)
}
