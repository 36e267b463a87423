/*
 * Reads a float experiment from a ConfigContainer under the experiment's name and returns it
 * wrapped in FloatVariant. Both getValue overloads go through getVariant, and the companion
 * factories build instances with FloatVariant.EMPTY_VARIANTS.
 */
package io.wondrous.sns.data.experiment

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.variant.FloatVariant

class FloatExperiment(
    name: String,
    defaultVariant: () -> FloatVariant,
    variants: Array<FloatVariant>
) : Experiment<FloatVariant>(name, defaultVariant, variants) {
    /**
     * Wraps the fixed variant in a lambda that returns that same instance on every call.
     */
    constructor(name: String, defaultVariant: FloatVariant, variants: Array<FloatVariant>) : this(
        name,
        { defaultVariant },
        variants
    )

    fun getValue(config: ConfigContainer) = getVariant(config).value

    fun getValue(config: ConfigContainer, overrideDefault: () -> Float) =
        getVariant(config) { FloatVariant.from(overrideDefault()) }.value

    /**
     * Calls overrideVariant before the lookup on every call, even when config holds the key. For
     * example, getValue(config) { 2.5f } calls getFloat(name, 2.5f).
     */
    override fun getVariant(config: ConfigContainer, overrideVariant: () -> FloatVariant): FloatVariant =
        FloatVariant.from(config.getFloat(name, overrideVariant().value))

    companion object {
        @JvmStatic
        fun createExperiment(name: String, defaultValue: Float = 0f) =
            createExperiment(name, FloatVariant.from(defaultValue))

        @JvmStatic
        fun createExperiment(name: String, defaultVariant: FloatVariant) =
            FloatExperiment(name, defaultVariant, FloatVariant.EMPTY_VARIANTS)
    }
}
