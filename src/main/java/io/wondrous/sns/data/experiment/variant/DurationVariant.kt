/*
 * Wraps a kotlin.time.Duration as a variant; EMPTY_VARIANTS supplies an empty variant array.
 */
package io.wondrous.sns.data.experiment.variant

import kotlin.time.Duration

class DurationVariant(
        override val value: Duration
) : Variant<Duration> {

    companion object {
        val EMPTY_VARIANTS = emptyArray<DurationVariant>()
    }
}
