/*
 * Wraps an Int as a variant; from builds one, and EMPTY_VARIANTS supplies an empty variant array.
 */
package io.wondrous.sns.data.experiment.variant

class IntegerVariant(override val value: Int) : Variant<Int> {

    companion object {
        fun from(value: Int) = IntegerVariant(value)

        val EMPTY_VARIANTS = emptyArray<IntegerVariant>()
    }
}
