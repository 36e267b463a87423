/*
 * Wraps a nullable String as a variant, so null is a valid value; EMPTY_VARIANTS supplies an empty
 * array.
 */
package io.wondrous.sns.data.experiment.variant

class StringVariant(override val value: String?) : Variant<String?> {

    companion object {
        fun from(value: String?) = StringVariant(value)

        val EMPTY_VARIANTS = emptyArray<StringVariant>()
    }
}
