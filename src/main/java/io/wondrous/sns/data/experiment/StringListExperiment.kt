/*
 * Defines an experiment whose value is a list of strings read from a ConfigContainer. The
 * factories build it from a plain default list or a ready variant, and always pass an empty
 * variants array. getValue unwraps the variant's list, and the two-argument form lets a caller
 * supply a different default lazily.
 */
package io.wondrous.sns.data.experiment

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.variant.StringListVariant

class StringListExperiment(
        name: String,
        defaultVariant: () -> StringListVariant,
        variants: Array<StringListVariant>
) : Experiment<StringListVariant>(name, defaultVariant, variants) {

    /**
     * Wraps a fixed default in a lambda so that both constructors reach the base class in the same
     * lazy form.
     */
    constructor(
            name: String,
            defaultVariant: StringListVariant,
            variants: Array<StringListVariant>
    ) : this(name, { defaultVariant }, variants)

    companion object {
        @JvmStatic
        fun createExperiment(
                name: String,
                defaultValue: List<String> = emptyList()
        ): StringListExperiment {
            return createExperiment(name, StringListVariant.from(defaultValue))
        }

        @JvmStatic
        fun createExperiment(
                name: String,
                defaultVariant: StringListVariant
        ): StringListExperiment = StringListExperiment(name, defaultVariant, StringListVariant.EMPTY_VARIANTS)
    }

    fun getValue(
            config: ConfigContainer
    ): List<String> = getVariant(config).value

    fun getValue(
            config: ConfigContainer,
            overrideDefault: () -> List<String>
    ): List<String> = getVariant(config) { StringListVariant.from(overrideDefault()) }.value

    override fun getVariant(
            config: ConfigContainer,
            overrideVariant: () -> StringListVariant
    ): StringListVariant {
        // The override lambda runs on every call, before the lookup, and its list is passed to the
        // config as the fallback value.
        val stringList = config.getStringList(name, overrideVariant().value)
        // The result is always a new variant around the config's list, never one of the registered
        // variants.
        return StringListVariant.from(stringList)
    }
}
