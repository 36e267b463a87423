/*
 * Video settings: audio profile and scenario names, a join delay in milliseconds, two preemptive
 * switches, and region include and exclude lists.
 */
package io.wondrous.sns.data.config

interface VideoConfig {
    val audioProfile: String

    val audioScenario: String

    val joinPresentationDelayMillis: Int

    val isPreemptiveJoinEnabled: Boolean

    val isPreemptiveVideoEnabled: Boolean

    val includeRegions: List<String>

    val excludeRegions: List<String>
}
