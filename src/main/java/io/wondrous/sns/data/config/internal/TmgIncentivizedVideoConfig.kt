/*
 * Supplies the incentivized-video settings (minimum gift price, days after registration and
 * whether the tooltip is on) by evaluating three experiment definitions against the injected
 * config container. The second argument of each experiment is its default variant: 5, 1 and off.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.IncentivizedVideoConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

class TmgIncentivizedVideoConfig(private val config: ConfigContainer = EmptyConfigContainer()) : IncentivizedVideoConfig {

    companion object {

        val GIFT_MIN_PRICE = integerExperimentOf("incentivized-videos.minPrice", 5)
        val DAYS_AFTER_REG = integerExperimentOf("incentivized-videos.regDaysCount", 1)
        val TOOLTIP_ENABLED = booleanExperimentOf("incentivized-videos.tooltipEnabled", BooleanVariant.OFF)
    }

    /**
     * Custom getters evaluate the experiment against the container on every access instead of once
     * at construction.
     */
    override val giftMinPrice get() = GIFT_MIN_PRICE.getValue(config)
    override val daysAfterReg get() = DAYS_AFTER_REG.getValue(config)
    override val tooltipEnabled get() = TOOLTIP_ENABLED.isOn(config)
}
