/*
 * Reads an integer experiment from a ConfigContainer under the experiment's name and returns it
 * wrapped in IntegerVariant. Both getValue overloads go through getVariant, and the companion
 * factories build instances with IntegerVariant.EMPTY_VARIANTS.
 */
package io.wondrous.sns.data.experiment

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.variant.IntegerVariant

class IntegerExperiment(
    name: String,
    defaultVariant: () -> IntegerVariant,
    variants: Array<IntegerVariant>
) : Experiment<IntegerVariant>(name, defaultVariant, variants) {
    constructor(name: String, defaultVariant: IntegerVariant, variants: Array<IntegerVariant>) : this(
        name,
        { defaultVariant },
        variants
    )

    fun getValue(config: ConfigContainer) = getVariant(config).value

    /**
     * The Int from overrideDefault is wrapped only so getVariant can unwrap it again as getInt's
     * second argument.
     */
    fun getValue(config: ConfigContainer, overrideDefault: () -> Int) =
        getVariant(config) { IntegerVariant.from(overrideDefault()) }.value

    /**
     * Evaluates overrideVariant eagerly on each call, whatever config holds.
     */
    override fun getVariant(config: ConfigContainer, overrideVariant: () -> IntegerVariant): IntegerVariant =
        IntegerVariant.from(config.getInt(name, overrideVariant().value))

    companion object {
        @JvmStatic
        fun createExperiment(name: String, defaultValue: Int = 0) =
            createExperiment(name, IntegerVariant.from(defaultValue))

        @JvmStatic
        fun createExperiment(name: String, defaultVariant: IntegerVariant) =
            IntegerExperiment(name, defaultVariant, IntegerVariant.EMPTY_VARIANTS)
    }
}
