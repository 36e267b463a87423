/*
 * Supplies video and audio engine settings from experiments held in a ConfigContainer. Each getter
 * re-reads its experiment on every access, so values follow the container rather than being fixed
 * at construction.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.VideoConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

class TmgVideoConfig(private val config: ConfigContainer = EmptyConfigContainer()) : VideoConfig {

    /**
     * requireNotNull turns a null from getValue into an IllegalArgumentException, so audioProfile
     * and audioScenario always return a non-null String. Both definitions default to "default".
     */
    override val audioProfile: String
        get() = requireNotNull(AUDIO_PROFILE.getValue(config))

    override val audioScenario: String
        get() = requireNotNull(AUDIO_SCENARIO.getValue(config))

    override val joinPresentationDelayMillis: Int
        get() = JOIN_PRESENTATION_DELAY.getValue(config)

    override val isPreemptiveJoinEnabled: Boolean
        get() = PREEMPTIVE_JOIN_ENABLED.isOn(config)

    /**
     * Preemptive video frames default to ON while preemptive join defaults to OFF, and each is
     * read from its own key, so they can differ.
     */
    override val isPreemptiveVideoEnabled: Boolean
        get() = PREEMPTIVE_VIDEO_ENABLED.isOn(config)

    override val includeRegions: List<String>
        get() = AGORA_REGIONS_INCLUDE.getValue(config)

    override val excludeRegions: List<String>
        get() = AGORA_REGIONS_EXCLUDE.getValue(config)

    companion object {

        val AUDIO_PROFILE =
            stringExperimentOf("video.audioProfile", defaultVariant = "default")
        val AUDIO_SCENARIO =
            stringExperimentOf("video.audioScenario", defaultVariant = "default")
        val JOIN_PRESENTATION_DELAY =
            integerExperimentOf("video.presentationDelayMS", defaultVariant = 0)
        val PREEMPTIVE_JOIN_ENABLED =
            booleanExperimentOf("video.preemptJoin.enabled", defaultVariant = BooleanVariant.OFF)
        val PREEMPTIVE_VIDEO_ENABLED =
            booleanExperimentOf("video.preemptVideoFrames.enabled", defaultVariant = BooleanVariant.ON)
        // The include list defaults to empty and the exclude list to the single entry "CN". These
        // keys sit under agora rather than video.
        val AGORA_REGIONS_INCLUDE =
            stringListExperimentOf("agora.regions.include", defaultVariant = emptyList())
        val AGORA_REGIONS_EXCLUDE =
            stringListExperimentOf("agora.regions.exclude", defaultVariant = listOf("CN"))
    }
}
