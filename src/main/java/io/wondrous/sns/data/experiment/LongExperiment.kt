/*
 * Reads a long experiment from a ConfigContainer under the experiment's name and returns it
 * wrapped in LongVariant. Both getValue overloads go through getVariant, and the companion
 * factories build instances with LongVariant.EMPTY_VARIANTS.
 */
package io.wondrous.sns.data.experiment

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.variant.LongVariant

class LongExperiment(
    name: String,
    defaultVariant: () -> LongVariant,
    variants: Array<LongVariant>
) : Experiment<LongVariant>(name, defaultVariant, variants) {
    constructor(name: String, defaultVariant: LongVariant, variants: Array<LongVariant>) : this(
        name,
        { defaultVariant },
        variants
    )

    fun getValue(config: ConfigContainer) = getVariant(config).value

    fun getValue(config: ConfigContainer, overrideDefault: () -> Long) =
        getVariant(config) { LongVariant.from(overrideDefault()) }.value

    /**
     * Evaluates overrideVariant before getLong on every call. For example, an override of 30L
     * makes the call getLong(name, 30L).
     */
    override fun getVariant(config: ConfigContainer, overrideVariant: () -> LongVariant): LongVariant =
        LongVariant.from(config.getLong(name, overrideVariant().value))

    companion object {
        @JvmStatic
        fun createExperiment(name: String, defaultValue: Long = 0) =
            createExperiment(name, LongVariant.from(defaultValue))

        @JvmStatic
        fun createExperiment(name: String, defaultVariant: LongVariant) =
            LongExperiment(name, defaultVariant, LongVariant.EMPTY_VARIANTS)
    }
}
