package io.wondrous.sns.data.experiment

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.variant.Variant

/**
 * Base class for all experiments. Experiments can get a variant object by any key specified
 * in the [ConfigContainer].
 *
 * Each [Experiment] constructor takes mandatory arguments [name], [defaultVariant] and [variants].
 * [name] will be the key of the experiment,
 * [defaultVariant] will be the variant used when no override is given,
 * [variants] will be available variants of experiment (result type of [getVariant])
 */
abstract class Experiment<T : Variant<*>>(
    val name: String,
    val defaultVariant: () -> T,
    val variants: Array<T>
) {
    /**
     * Returns [Variant] based on key passed to constructor.
     *
     * @param config the config container
     * @param overrideVariant default value override for the variant
     */
    abstract fun getVariant(
        config: ConfigContainer,
        overrideVariant: () -> T = defaultVariant
    ): T
}
