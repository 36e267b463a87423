/*
 * Wraps a list of strings as a variant; StringListExperiment's factories pass EMPTY_VARIANTS as
 * their variants array.
 */
package io.wondrous.sns.data.experiment.variant

class StringListVariant(override val value: List<String>) : Variant<List<String>> {

    companion object {
        fun from(value: List<String>) = StringListVariant(value)

        val EMPTY_VARIANTS = emptyArray<StringListVariant>()
    }
}
