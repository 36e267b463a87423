package io.wondrous.sns.data.experiment

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * [Experiment] which can get a boolean variant value from the config.
 *
 * When using this type of experiment only the values of [BooleanVariant]
 * should be exposed by the config.
 */
class BooleanExperiment(name: String, defaultVariant: () -> BooleanVariant) :
    Experiment<BooleanVariant>(name, defaultVariant, BooleanVariant.values()) {

    /**
     * Wraps the fixed variant in a lambda to fit the primary constructor.
     */
    constructor(name: String, defaultVariant: BooleanVariant) : this(name, { defaultVariant })

    /**
     * getVariant calls the override default before reading the config, even when the config holds
     * a value. DurationExperiment instead calls its override only when the lookup misses.
     */
    private fun getValue(
        config: ConfigContainer,
        defaultValue: Boolean
    ) = config.getBoolean(name, defaultValue)

    /**
     * Helper for checking equality to [BooleanVariant.ON].
     */
    infix fun isOn(config: ConfigContainer) = getVariant(config).isOn

    /**
     * Helper for overriding the default value of the default variant.
     */
    fun isOn(
        config: ConfigContainer,
        overrideDefault: () -> Boolean
    ) = getVariant(config) { BooleanVariant.from(overrideDefault()) }.isOn

    /**
     * [BooleanVariant] override for getting a variant from
     * the config. Converts the returned boolean into [BooleanVariant.ON]
     * or [BooleanVariant.OFF].
     *
     * @param config the config container
     * @param overrideVariant default value override for the variant
     */
    override fun getVariant(
        config: ConfigContainer,
        overrideVariant: () -> BooleanVariant
    ) = BooleanVariant.from(
        value = getValue(config, overrideVariant().isOn)
    )

    companion object {
        /**
         * Helper function for creating an experiment in a java friendly way.
         * In most cases the default variant should also be [BooleanVariant.OFF],
         * the default is provided for this reason.
         *
         * @param name the experiments name
         * @param defaultVariant the default variant to either be turned on (TRUE) or off
         * (FALSE) if all else fails.
         */
        @JvmStatic
        @JvmOverloads
        fun createExperiment(
            name: String,
            defaultVariant: BooleanVariant = BooleanVariant.OFF
        ) = BooleanExperiment(name, defaultVariant)
    }
}
