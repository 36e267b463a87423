package io.wondrous.sns.data.experiment

import io.wondrous.sns.data.experiment.variant.BooleanVariant
import io.wondrous.sns.data.experiment.variant.IntegerVariant
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * The default is wrapped in a BooleanVariant. With no default given, the experiment falls back to
 * false.
 */
fun booleanExperimentOf(name: String, defaultValue: Boolean = false): BooleanExperiment {
    return BooleanExperiment.createExperiment(name, BooleanVariant.from(defaultValue))
}

/**
 * The unit is passed on with the default, so callers choose what unit the config value is in.
 */
fun durationExperimentOf(name: String, unit: DurationUnit, defaultValue: Duration = Duration.ZERO): DurationExperiment {
    return DurationExperiment.createExperiment(name, unit, defaultValue)
}

fun floatExperimentOf(name: String, defaultValue: Float = 0.0f): FloatExperiment {
    return FloatExperiment.createExperiment(name, defaultValue)
}

fun integerExperimentOf(name: String, defaultValue: Int = 0): IntegerExperiment {
    return IntegerExperiment.createExperiment(name, defaultValue)
}

fun longExperimentOf(name: String, defaultValue: Long = 0L): LongExperiment {
    return LongExperiment.createExperiment(name, defaultValue)
}

fun stringListExperimentOf(name: String, defaultValues: List<String> = emptyList()): StringListExperiment {
    return StringListExperiment.createExperiment(name, defaultValues)
}

/**
 * A null default is allowed, so a string experiment may have no fallback text.
 */
fun stringExperimentOf(name: String, defaultValue: String? = null): StringExperiment {
    return StringExperiment.createExperiment(name, defaultValue)
}

/**
 * These overloads take a ready-made variant for callers that already have one.
 */
fun booleanExperimentOf(name: String, defaultVariant: BooleanVariant): BooleanExperiment {
    return BooleanExperiment.createExperiment(name, defaultVariant)
}

fun integerExperimentOf(name: String, defaultVariant: IntegerVariant): IntegerExperiment {
    return IntegerExperiment.createExperiment(name, defaultVariant)
}
