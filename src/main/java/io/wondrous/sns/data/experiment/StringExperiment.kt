/*
 * Reads a nullable string experiment from a ConfigContainer under the experiment's name and
 * returns it wrapped in StringVariant. Both getValue overloads go through getVariant, and the
 * companion factories build instances with StringVariant.EMPTY_VARIANTS.
 */
package io.wondrous.sns.data.experiment

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.variant.StringVariant

class StringExperiment(
    name: String,
    defaultVariant: () -> StringVariant,
    variants: Array<StringVariant>
) : Experiment<StringVariant>(name, defaultVariant, variants) {
    constructor(name: String, defaultVariant: StringVariant, variants: Array<StringVariant>) :
            this(
                name,
                { defaultVariant },
                variants
            )

    fun getValue(config: ConfigContainer) = getVariant(config).value

    /**
     * overrideDefault may return null. The null is wrapped and handed on as getString's second
     * argument.
     */
    fun getValue(config: ConfigContainer, overrideDefault: () -> String?) =
        getVariant(config) { StringVariant.from(overrideDefault()) }.value

    /**
     * Evaluates overrideVariant on each call before the lookup, and wraps whatever getString
     * returns, including null, in a new StringVariant.
     */
    override fun getVariant(config: ConfigContainer, overrideVariant: () -> StringVariant): StringVariant =
        StringVariant.from(config.getString(name, overrideVariant().value))

    companion object {
        @JvmStatic
        fun createExperiment(name: String, defaultValue: String? = null) =
            createExperiment(name, StringVariant.from(defaultValue))

        @JvmStatic
        fun createExperiment(name: String, defaultVariant: StringVariant) =
            StringExperiment(name, defaultVariant, StringVariant.EMPTY_VARIANTS)
    }
}
