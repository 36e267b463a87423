/*
 * Value record pairing an experiment name with integer phase and variant identifiers.
 */
package io.wondrous.sns.data.experiment

data class ExperimentInfo(
    val name: String,
    val phaseId: Int,
    val variantId: Int
)
