/*
 * Supplies the timing and toggles for the safety pledge, reading each value from the wrapped
 * ConfigContainer through experiment descriptors held in the companion object. The three pledge
 * delays are stored as seconds and converted to milliseconds on every read. The two flags report
 * whether their variants are on. With no argument, the class wraps an EmptyConfigContainer.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.SafetyConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

import java.util.concurrent.TimeUnit

class TmgSafetyConfig(private val config: ConfigContainer = EmptyConfigContainer()): SafetyConfig {

    /**
     * A stored 86400 yields 86400000 ms. The Long result matters because thirty days is 2592000000
     * ms, which is above Int's maximum.
     */
    override val initialPledgeMillis: Long
        get() = TimeUnit.SECONDS.toMillis(INITIAL_PLEDGE_SECONDS_NORMAL.getValue(config).toLong())

    override val initialPledgeMillisBackgroundCheck: Long
        get() = TimeUnit.SECONDS.toMillis(INITIAL_PLEDGE_SECONDS_BACKGROUND_CHECK_DISCLOSURE.getValue(config).toLong())

    override val recurringPledgeMillis: Long
        get() = TimeUnit.SECONDS.toMillis(RECURRING_PLEDGE_SECONDS.getValue(config).toLong())

    override val pledgeEnabled: Boolean
        get() = PLEDGE_ENABLED.isOn(config)

    override val showPledgeBackgroundCheckText: Boolean
        get() = SHOW_BACKGROUND_CHECK_TEXT.isOn(config)

    /**
     * Default delays are computed in seconds and narrowed to Int. One day is 86400 and thirty days
     * is 2592000, both well inside Int range.
     */
    companion object {
        val PLEDGE_ENABLED = booleanExperimentOf("safety.pledge.enabled", BooleanVariant.OFF)
        val INITIAL_PLEDGE_SECONDS_NORMAL = integerExperimentOf("safety.pledge.delayAfterRegSec.normal", TimeUnit.DAYS.toSeconds(1).toInt())
        val INITIAL_PLEDGE_SECONDS_BACKGROUND_CHECK_DISCLOSURE = integerExperimentOf("safety.pledge.delayAfterRegSec.backgroundCheckDisclosure", TimeUnit.DAYS.toSeconds(1).toInt())
        val RECURRING_PLEDGE_SECONDS = integerExperimentOf("safety.pledge.intervalSec", TimeUnit.DAYS.toSeconds(30).toInt())
        val SHOW_BACKGROUND_CHECK_TEXT = booleanExperimentOf("safety.pledge.showBackgroundCheckText", BooleanVariant.OFF)
    }
}
