/*
 * Two-state variant in which ON holds true and OFF holds false; from maps a raw Boolean back to
 * its constant.
 */
package io.wondrous.sns.data.experiment.variant

enum class BooleanVariant(override val value: Boolean) : Variant<Boolean> {

    ON(true),
    OFF(false);

    val isOn: Boolean
        get() = this == ON

    companion object {

        fun from(value: Boolean): BooleanVariant {
            return when (value) {
                true -> ON
                false -> OFF
            }
        }
    }
}
