package io.wondrous.sns.data.experiment.variant

/**
 * One possible value of an experiment (a config switch or setting).
 */
interface Variant<out T> {
    val value: T
}
