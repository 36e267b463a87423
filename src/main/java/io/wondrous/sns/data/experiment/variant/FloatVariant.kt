/*
 * Wraps a Float as a variant; from builds one, and EMPTY_VARIANTS supplies an empty variant array.
 */
package io.wondrous.sns.data.experiment.variant

class FloatVariant(override val value: Float) : Variant<Float> {

    companion object {
        fun from(value: Float) = FloatVariant(value)

        val EMPTY_VARIANTS = emptyArray<FloatVariant>()
    }
}
