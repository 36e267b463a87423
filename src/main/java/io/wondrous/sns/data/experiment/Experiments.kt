/*
 * Top-level factory functions that build each kind of experiment from a config key and a default
 * value, each delegating directly to the matching class's companion createExperiment. Most
 * overloads give the default a zero-like value (false, Duration.ZERO, 0, 0L, an empty list or
 * null), so the key alone is enough.
 */
package io.wondrous.sns.data.experiment

import io.wondrous.sns.data.experiment.variant.BooleanVariant
import io.wondrous.sns.data.experiment.variant.IntegerVariant
import kotlin.time.Duration
import kotlin.time.DurationUnit

fun booleanExperimentOf(key: String, defaultVariant: Boolean = false): BooleanExperiment {
    return BooleanExperiment.createExperiment(key, BooleanVariant.from(defaultVariant))
}

/**
 * The unit has no default and is forwarded unchanged with the key and default.
 */
fun durationExperimentOf(key: String, unit: DurationUnit, defaultVariant: Duration = Duration.ZERO): DurationExperiment {
    return DurationExperiment.createExperiment(key, unit, defaultVariant)
}

fun floatExperimentOf(key: String, defaultVariant: Float = 0.0f): FloatExperiment {
    return FloatExperiment.createExperiment(key, defaultVariant)
}

fun integerExperimentOf(key: String, defaultVariant: Int = 0): IntegerExperiment {
    return IntegerExperiment.createExperiment(key, defaultVariant)
}

fun longExperimentOf(key: String, defaultVariant: Long = 0L): LongExperiment {
    return LongExperiment.createExperiment(key, defaultVariant)
}

fun stringListExperimentOf(key: String, defaultVariant: List<String> = emptyList()): StringListExperiment {
    return StringListExperiment.createExperiment(key, defaultVariant)
}

fun stringExperimentOf(key: String, defaultVariant: String? = null): StringExperiment {
    return StringExperiment.createExperiment(key, defaultVariant)
}

/**
 * This overload has no default, so a call with only a key resolves to the Boolean overload above.
 */
fun booleanExperimentOf(key: String, defaultVariant: BooleanVariant): BooleanExperiment {
    return BooleanExperiment.createExperiment(key, defaultVariant)
}

fun integerExperimentOf(key: String, defaultVariant: IntegerVariant): IntegerExperiment {
    return IntegerExperiment.createExperiment(key, defaultVariant)
}
