/*
 * Wraps a Long as a variant; from builds one, and EMPTY_VARIANTS supplies an empty array.
 */
package io.wondrous.sns.data.experiment.variant

class LongVariant(override val value: Long) : Variant<Long> {

    companion object {
        fun from(value: Long) = LongVariant(value)

        val EMPTY_VARIANTS = emptyArray<LongVariant>()
    }
}
