package io.wondrous.sns.data.experiment

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.variant.DurationVariant
import kotlin.jvm.JvmStatic
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * [Experiment] which can return an int value as a [DurationVariant]
 * when looking up the value in the [ConfigContainer].
 */
class DurationExperiment(
    name: String,
    val unit: DurationUnit,
    defaultVariant: () -> DurationVariant,
    variants: Array<DurationVariant>,
) : Experiment<DurationVariant>(name, defaultVariant, variants) {

    /**
     * Returns the underlying [DurationVariant] value.
     */
    fun getValue(config: ConfigContainer): Duration = getVariant(config).value

    /**
     * Returns the underlying [DurationVariant] with an overridable default.
     *
     * If the config has no value then this value is used as fallback.
     */
    fun getValue(
        config: ConfigContainer,
        overrideDefault: () -> Duration
    ) = getVariant(config) {
        // This runs only when the config lookup falls back, not on every call.
        DurationVariant(overrideDefault())
    }.value

    override fun getVariant(
        config: ConfigContainer,
        overrideVariant: () -> DurationVariant
    ): DurationVariant {
        // -1 marks a missing value, so a configured -1 also falls back to the override.
        val durationValue = config.getInt(name, -1)
        return if (durationValue == -1) {
            overrideVariant()
        } else {
            // The config int is read in this experiment's unit. For example, 30 with SECONDS gives
            // a 30-second duration.
            DurationVariant(
                value = durationValue.toDuration(unit),
            )
        }
    }

    companion object {
        @JvmStatic
        fun createExperiment(
            name: String,
            unit: DurationUnit,
            defaultVariant: DurationVariant
        ) = DurationExperiment(
            name, unit, { defaultVariant }, DurationVariant.EMPTY_VARIANTS
        )

        /**
         * Creates an experiment from a default duration value.
         */
        @JvmStatic
        fun createExperiment(
            name: String,
            unit: DurationUnit,
            defaultValue: Duration = Duration.ZERO
        ) = createExperiment(name, unit, DurationVariant(defaultValue))
    }
}
